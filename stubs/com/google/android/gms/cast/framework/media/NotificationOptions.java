// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.media.NotificationOptions.
package com.google.android.gms.cast.framework.media;

/**
 * Options of the media notification. The stand-in posts no notification, so they hold nothing.
 */
public class NotificationOptions {

    NotificationOptions() {
    }

    /**
     * This builder has no setters here, unlike the Cast SDK builder.
     */
    public static class Builder {

        public NotificationOptions build() {
            return new NotificationOptions();
        }
    }
}
