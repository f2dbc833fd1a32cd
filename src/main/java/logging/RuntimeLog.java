/*
 * Static helpers that write to Android Log under tags of the form TRuntime.<suffix>. Each checks
 * Log.isLoggable at the matching level (3 debug, 4 info, 6 error) before logging, so a disabled
 * level costs no String.format call.
 */
package logging;

import app.util.StringConcat;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {
    public static String buildTag(String suffix) {
        // Before API 26 the tag is cut to 23 characters.
        if (Build.VERSION.SDK_INT < 26) {
            String tag = StringConcat.concat("TRuntime.", suffix);
            // Log.isLoggable throws for tags over 23 characters on these releases. For example,
            // the suffix CctTransportBackend gives the 28-character tag
            // TRuntime.CctTransportBackend, which is cut to TRuntime.CctTransportBa.
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        }
        return StringConcat.concat("TRuntime.", suffix);
    }

    public static void logDebug(String suffix, String format, Object arg) {
        String buildTag = buildTag(suffix);
        if (Log.isLoggable(buildTag, 3)) {
            Log.d(buildTag, String.format(format, arg));
        }
    }

    public static void logDebugFormatted(String suffix, String format, Object... args) {
        String buildTag = buildTag(suffix);
        if (Log.isLoggable(buildTag, 3)) {
            Log.d(buildTag, String.format(format, args));
        }
    }

    public static void logError(String suffix, String message, Throwable throwable) {
        String buildTag = buildTag(suffix);
        if (Log.isLoggable(buildTag, 6)) {
            Log.e(buildTag, message, throwable);
        }
    }

    /**
     * Always logs under the fixed CctTransportBackend suffix.
     */
    public static void logInfo(String format, Object arg) {
        String buildTag = buildTag("CctTransportBackend");
        if (Log.isLoggable(buildTag, 4)) {
            Log.i(buildTag, String.format(format, arg));
        }
    }
}
