// Stand-in for Firebase Remote Config's settings (the stand-in has no server, so no fetch interval).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    FirebaseRemoteConfigSettings() {}

    public static class Builder {
        /**
         * Ignores the interval, which the real builder stores.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
