// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.CastSession.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A connection to one published TV device (CastDevices.Device). Volume and mute changes are kept
 * on the device and recorded in its commands; after the session has ended they are ignored. As
 * with the Cast service, the session's volume is the TV's last report: a new volume reaches it on
 * the main thread after setVolume has returned.
 */
public class CastSession {

    final CastDevices.Device device;
    private final String sessionId;
    private final RemoteMediaClient remoteMediaClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private double reportedVolume;
    boolean connected;

    CastSession(CastDevices.Device device, String sessionId) {
        this.device = device;
        this.sessionId = sessionId;
        this.reportedVolume = device.volume;
        this.remoteMediaClient = new RemoteMediaClient(this, device);
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Null while the session is not connected.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    /**
     * The device volume as the TV last reported it, 0.0 to 1.0.
     */
    public double getVolume() {
        return reportedVolume;
    }

    /**
     * This method declares no IOException and silently does nothing when disconnected, while the
     * Cast SDK's setVolume and setMute declare IOException.
     */
    public void setVolume(double volume) {
        if (connected) {
            double level = Math.max(0.0, Math.min(1.0, volume));
            device.volume = level;
            device.commands.add("volume " + level);
            mainHandler.post(() -> reportedVolume = level);
        }
    }

    public boolean isMute() {
        return device.muted;
    }

    public void setMute(boolean mute) {
        if (connected) {
            device.muted = mute;
            device.commands.add("mute " + mute);
        }
    }
}
