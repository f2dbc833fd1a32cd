package mirror;

public final class ServerConfig {
    public volatile int port;
    public volatile int timeoutMs;

    public ServerConfig() {
        this.port = 7899;
        // 60000 ms is one minute for each blocked write.
        this.timeoutMs = 60000;
    }
}
