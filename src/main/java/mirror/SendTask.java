/*
 * Runs on the connection's pool for one send. It submits a WriteTask with the kind and data to the
 * same pool and waits for it up to the configured timeout, 60000 ms by default. On success it
 * closes the connection if asked, then clears sending so the next send is accepted. On a timeout
 * or any other exception it closes the connection.
 */
package mirror;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.valtara.ui.WebMirrorState;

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
        Objects.requireNonNull(connection);
        try {
            connection.executor.submit(new WriteTask(connection, kind, data)).get(WebMirrorState.getConfig().timeoutMs, TimeUnit.MILLISECONDS);
            if (closeAfter) {
                connection.close();
            }
            connection.sending = false;
        } catch (Exception e) {
            connection.close();
            e.printStackTrace();
        }
    }
}
