/*
 * Holds shared mirror state for WebMirrorState: the frame queue that StreamServer's frame thread
 * drains, the list of connected clients, two flags, and system services fetched once in the
 * constructor. It reports the real screen size and the Wi-Fi IPv4 address, builds the server URL
 * from that address and the configured port, and loads the index page asset into ServerConfig.
 */
package mirror;

import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.valtara.ui.WebMirrorState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DeviceInfo {
    /**
     * The frame thread takes frames from the head with poll and broadcasts each one to all
     * clients.
     */
    public final ConcurrentLinkedDeque<byte[]> frameQueue = new ConcurrentLinkedDeque<>();
    public final WindowManager windowManager;
    public final WifiManager wifiManager;
    /**
     * StreamServer.accept adds connections, ClientConnection.close removes itself, and
     * StreamServer.stop clears the whole list.
     */
    public final ConcurrentLinkedQueue<ClientConnection> clients = new ConcurrentLinkedQueue<>();
    public volatile boolean enabled;
    public final int densityDpi;
    public volatile boolean started;

    public DeviceInfo(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Density is read once here, so later display changes are not seen.
        this.densityDpi = displayMetrics.densityDpi;
    }

    public final InetAddress getWifiAddress() {
        try {
            int ipAddress = this.wifiManager.getConnectionInfo().getIpAddress();
            // The low byte of the int is taken as the first octet, so 0x0501A8C0 gives
            // 192.168.1.5.
            return InetAddress.getByAddress(new byte[]{(byte) (ipAddress & 255), (byte) (ipAddress >> 8 & 255), (byte) (ipAddress >> 16 & 255), (byte) (ipAddress >> 24 & 255)});
        } catch (UnknownHostException e2) {
            // getByAddress throws only for an illegal array length, which a four-byte array never
            // has.
            return null;
        }
    }

    public final Point getScreenSize() {
        Point point = new Point();
        // getRealSize includes system decoration areas such as the navigation bar.
        this.windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }

    public final String getServerUrl() {
        StringBuilder builder = new StringBuilder("http:/");
        builder.append(getWifiAddress());
        builder.append(":");
        builder.append(WebMirrorState.getConfig().port);
        return builder.toString();
    }

    public final void loadIndexPage(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open("mirror/index_mirror.html"), StandardCharsets.UTF_8));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine strips line breaks, so the page is joined into one line with no
                // separators.
                sb.append(readLine.toCharArray());
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a read failure the page is whatever was read so far, possibly empty, and
        // StreamServer.handle then answers 404 for "/".
        WebMirrorState.getConfig().indexPage = sb.toString();
        Objects.requireNonNull(WebMirrorState.getConfig());
    }

    public final void setEnabled(boolean value) {
        enabled = value;
        Objects.requireNonNull(WebMirrorState.getInstance());
    }
}
