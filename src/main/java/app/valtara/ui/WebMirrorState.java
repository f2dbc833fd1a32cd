/*
 * The static getters reach the single instance through a public field, so that field must be
 * assigned before any of them is called. setCasting is the one method that changes both flags
 * together, and it keeps canExit the inverse of casting.
 */
package app.valtara.ui;

import android.content.Context;
import android.view.WindowManager;

import mirror.DeviceInfo;
import mirror.ServerConfig;
import mirror.StreamServer;

/**
 * Web screen mirroring's shared state: the device (screen, Wi-Fi address, frame queue, connected TV
 * browsers), the stream server's settings and the server itself, and whether the screen is being
 * cast. MainApplication creates the one instance.
 */
public final class WebMirrorState {
    /**
     * Null until assigned; getDeviceInfo and getConfig dereference it and throw
     * NullPointerException before then.
     */
    public static WebMirrorState instance;

    public final WindowManager windowManager;
    public final DeviceInfo deviceInfo;
    public final ServerConfig config = new ServerConfig();
    public final StreamServer streamServer = new StreamServer();
    /** True while the screen is captured and streamed. */
    public volatile boolean casting;
    /** Back leaves at once only while nothing is cast; otherwise ExitWaitingDialog asks first. */
    public volatile boolean canExit = true;

    /**
     * Looks up the window service and builds DeviceInfo from the given context right away; config
     * and server are created along with the object.
     */
    public WebMirrorState(Context context) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.deviceInfo = new DeviceInfo(context);
    }

    public static WebMirrorState getInstance() {
        return instance;
    }

    public static DeviceInfo getDeviceInfo() {
        return instance.deviceInfo;
    }

    public static ServerConfig getConfig() {
        return instance.config;
    }

    /** The address a TV browser opens: http://<Wi-Fi address>:7899. */
    public String getAddress() {
        return deviceInfo.getServerUrl();
    }

    /**
     * setCasting(true) leaves canExit false, so Back asks first; setCasting(false) lets Back leave
     * at once again.
     */
    public void setCasting(boolean casting) {
        this.casting = casting;
        this.canExit = !casting;
    }
}
