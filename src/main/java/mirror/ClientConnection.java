/*
 * Wraps one client socket of the mirror server in a Latin-1 writer and a two-thread pool, where
 * each send runs as a SendTask that waits on a WriteTask. The sending flag lets only one send be
 * in flight at a time. close marks the connection closed, removes it from DeviceInfo's client
 * list, stops the pool and closes the writer and socket.
 */
package mirror;

import app.valtara.ui.WebMirrorState;

import java.nio.charset.StandardCharsets;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ClientConnection {
    /**
     * Two threads are needed because SendTask holds one while it blocks on the WriteTask it
     * submits to the other, and the sending flag keeps more from being queued.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public volatile boolean closed;
    public final Socket socket;
    public volatile boolean sending;
    public final OutputStreamWriter writer;

    public ClientConnection(Socket socket) throws IOException {
        this.socket = socket;
        // ISO-8859-1 maps each char 0–255 to exactly one byte.
        this.writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.ISO_8859_1);
    }

    public final void close() {
        this.closed = true;
        WebMirrorState.getDeviceInfo().clients.remove(this);
        try {
            // shutdownNow interrupts running tasks and discards queued ones.
            this.executor.shutdownNow();
            this.writer.close();
            this.socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * At most one send runs at a time; calls made while sending is set are dropped, not queued.
     * With closeAfter set and no data, the connection closes.
     */
    public final void send(int kind, byte[] data, boolean closeAfter) {
        if (!this.closed) {
            if (closeAfter && data == null) {
                close();
            }
            if (!this.sending) {
                this.sending = true;
                try {
                    // SendTask clears sending when its write succeeds. If the write fails, the
                    // connection is closed instead, so no later send gets through.
                    this.executor.execute(new SendTask(this, kind, data, closeAfter));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
