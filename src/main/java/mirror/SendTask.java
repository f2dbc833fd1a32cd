package mirror;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.valtara.ui.CastSessionManager;

/**
 * Runs on the connection's pool and waits for a WriteTask on that same pool, so it needs a second
 * free thread.
 */
public final class SendTask implements Runnable {
    public final ClientConnection connection;
    public final int kind;
    public final byte[] data;
    public final boolean closeAfter;

    public SendTask(ClientConnection clientConnection, int kind, byte[] data, boolean closeAfter) {
        this.connection = clientConnection;
        this.kind = kind;
        this.data = data;
        this.closeAfter = closeAfter;
    }

    @Override
    public void run() {
        ClientConnection clientConnection = this.connection;
        int kind = this.kind;
        byte[] data = this.data;
        boolean closeAfter = this.closeAfter;
        Objects.requireNonNull(clientConnection);
        try {
            // Blocks until the write ends or timeoutMs passes; a timeout or write error closes the
            // connection.
            clientConnection.executor.submit(new WriteTask(clientConnection, kind, data)).get((long) CastSessionManager.getConfig().timeoutMs, TimeUnit.MILLISECONDS);
            if (closeAfter) {
                clientConnection.close();
            }
            // Only clearing this lets the next send through; sends arriving meanwhile were
            // dropped.
            clientConnection.sending = false;
        } catch (Exception e) {
            clientConnection.close();
            e.printStackTrace();
        }
    }
}
