// Stand-in for the Google Cast SDK class com.google.android.gms.cast.framework.CastSession.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A connection to one published TV device (CastDevices.Device). Volume and mute changes are kept
 * on the device and recorded in its commands; after the session has ended they are ignored.
 */
public class CastSession {

    final CastDevices.Device device;
    private final String sessionId;
    private final RemoteMediaClient remoteMediaClient;
    boolean connected;

    CastSession(CastDevices.Device device, String sessionId) {
        this.device = device;
        this.sessionId = sessionId;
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
     * The device volume, 0.0 to 1.0.
     */
    public double getVolume() {
        return device.volume;
    }

    public void setVolume(double volume) {
        if (connected) {
            device.volume = Math.max(0.0, Math.min(1.0, volume));
            device.commands.add("volume " + device.volume);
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
