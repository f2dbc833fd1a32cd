/*
 * Holds the server port (default 7899), the send timeout in milliseconds (default 60000) and the
 * index page text.
 */
package mirror;

public final class ServerConfig {
    public volatile int port;
    public volatile int timeoutMs;
    /** mirror/index_mirror.html, which DeviceInfo.loadIndexPage reads. */
    public volatile String indexPage = "";

    public ServerConfig() {
        this.port = 7899;
        this.timeoutMs = 60000;
    }
}
