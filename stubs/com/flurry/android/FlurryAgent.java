// Stand-in for the Flurry analytics SDK: starting it only writes to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private FlurryAgent() {}

    public static final class Builder {
        private boolean logEnabled;
        private int logLevel = Log.WARN;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder withLogLevel(int level) {
            logLevel = level;
            return this;
        }

        public void build(Context context, String apiKey) {
            // Only a log line is written; the apiKey is ignored and no Flurry session starts.
            if (logEnabled) Log.println(logLevel, "FlurryAgent", "Flurry started (stand-in)");
        }
    }
}
