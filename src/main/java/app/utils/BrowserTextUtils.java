/*
 * Static-only helpers with a private constructor so no instance exists; isEmpty defers to
 * TextUtils, and isSpecialUrl gives false for a null Uri or one with no scheme.
 */
package app.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Small text checks of the browser. */
public final class BrowserTextUtils {
    private BrowserTextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** True for the browser's own pages (about:), whose tab stays open. */
    public static boolean isSpecialUrl(Uri url) {
        return url != null && "about".equals(url.getScheme());
    }
}
