// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.media.CastMediaOptions.
package com.google.android.gms.cast.framework.media;

import android.os.IBinder;

/**
 * Media options of CastOptions: the class that receives the media intents (MediaIntentReceiver)
 * and the notification options. The stand-in shows no controller activity, image picker or media
 * session, so the other values are not kept.
 */
public class CastMediaOptions {

    private final String mediaIntentReceiverClassName;
    private final NotificationOptions notificationOptions;

    /**
     * This constructor is public here, while the Cast SDK builds CastMediaOptions through
     * CastMediaOptions.Builder.
     */
    public CastMediaOptions(String mediaIntentReceiverClassName, String expandedControllerActivityClassName,
                            IBinder imagePicker, NotificationOptions notificationOptions,
                            boolean disableRemoteControlNotification, boolean mediaSessionEnabled) {
        this.mediaIntentReceiverClassName = mediaIntentReceiverClassName;
        this.notificationOptions = notificationOptions;
    }

    public String getMediaIntentReceiverClassName() {
        return mediaIntentReceiverClassName;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }
}
