/*
 * Runs as a Callable, writing either the multipart response head or one JPEG part to the
 * connection's writer, and flushes after each write. The head must go first, since every frame
 * part relies on the boundary it names.
 */
package mirror;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Writes one part of a TV browser's MJPEG stream: kind 1 the response head, kind 2 a JPEG frame.
 * The writer is ISO-8859-1, so each byte of the frame goes out unchanged.
 */
public final class WriteTask implements Callable<Void> {
    public final ClientConnection connection;
    public final int kind;
    public final byte[] data;

    public WriteTask(ClientConnection connection, int kind, byte[] data) {
        this.connection = connection;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public Void call() throws IOException {
        OutputStreamWriter writer = connection.writer;
        if (kind == 1) {
            // With Connection: close and no length for the whole body, the stream lasts until the
            // socket closes.
            writer.write("HTTP/1.1 200 OK\r\n"
                    + "Content-Type: multipart/x-mixed-replace; boundary=frame\r\n"
                    + "Cache-Control: no-cache\r\n"
                    + "Connection: close\r\n\r\n");
        } else if (data != null) {
            // Content-Length is the byte count. It equals the number of characters written next,
            // because ISO-8859-1 maps each byte to one char.
            writer.write("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + data.length + "\r\n\r\n");
            writer.write(new String(data, StandardCharsets.ISO_8859_1));
            writer.write("\r\n");
        }
        // Any kind other than 1 acts as a frame; with null data nothing is written, but the flush
        // still runs.
        writer.flush();
        return null;
    }
}
