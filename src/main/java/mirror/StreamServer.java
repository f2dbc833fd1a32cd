/*
 * Serves the mirror over HTTP. listen opens the configured port and starts a frame thread and an
 * accept thread. handle reads each request line: /stream becomes a ClientConnection, "/" or "/?…"
 * gets the index page, and anything else gets 404. The frame thread polls DeviceInfo's frame
 * queue, sends each frame to every client, and resends the last frame once the queue has stayed
 * empty for a while. The running flag, guarded by lock, gates accept, broadcast and stop; stop
 * sends a final frame and closes every client.
 */
package mirror;

import app.valtara.ui.WebMirrorState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class StreamServer {
    /**
     * Taken by accept, broadcast, startFrameThread and stop, so no client is added or sent to
     * while stop sends the last frame and clears the list.
     */
    public final Object lock = new Object();
    public volatile boolean running;
    public FrameThread thread;

    public final class FrameThread extends Thread {
        /**
         * The last frame polled, kept so it can be resent while idle. It is null until the first
         * frame arrives.
         */
        public byte[] pending;
        public int idleCount;

        public FrameThread() {
            super(FrameThread.class.getSimpleName());
        }

        public final void broadcast() {
            // Resetting here means the next idle resend comes only after 20 more empty polls.
            this.idleCount = 0;
            synchronized (StreamServer.this.lock) {
                if (StreamServer.this.running) {
                    for (ClientConnection clientConnection : WebMirrorState.getDeviceInfo().clients) {
                        // A client still busy sending drops this frame, so a slow client skips
                        // frames rather than queueing them.
                        clientConnection.send(2, this.pending, false);
                    }
                }
            }
        }

        @Override
        public final void run() {
            // The running check matters because an interrupt caught during sleep clears the
            // interrupted flag, leaving running false as the only way out.
            while (!isInterrupted() && StreamServer.this.running) {
                byte[] poll = WebMirrorState.getDeviceInfo().frameQueue.poll();
                if (poll != null) {
                    this.pending = poll;
                    broadcast();
                } else {
                    try {
                        // Each empty poll waits 24 ms. After 20 in a row (about 480 ms) the last
                        // frame is sent again and broadcast resets the count, so an idle stream
                        // repeats about twice a second.
                        Thread.sleep(24);
                        // resend the last frame after a run of empty polls
                        int count = this.idleCount + 1;
                        this.idleCount = count;
                        if (count >= 20) {
                            broadcast();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void accept(Socket socket) {
        synchronized (this.lock) {
            if (this.running) {
                try {
                    ClientConnection clientConnection = new ClientConnection(socket);
                    // Kind 1 with no data goes out before the client joins the list, and frame
                    // sends to it are dropped until that first send finishes and clears sending.
                    clientConnection.send(1, null, false);
                    WebMirrorState.getDeviceInfo().clients.add(clientConnection);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void startFrameThread() {
        synchronized (this.lock) {
            // Does nothing while already running, so only one frame thread exists at a time.
            if (!this.running) {
                FrameThread frameThread = new FrameThread();
                this.thread = frameThread;
                this.running = true;
                frameThread.start();
            }
        }
    }

    /**
     * Sends frame with closeAfter so each client closes once it is written. With null, clients
     * close at once. A client busy sending drops it.
     */
    public final void stop(byte[] frame) {
        synchronized (this.lock) {
            if (this.running) {
                this.running = false;
                // The interrupt wakes the frame thread from sleep, and since running is already
                // false its loop ends.
                this.thread.interrupt();
                for (ClientConnection clientConnection : WebMirrorState.getDeviceInfo().clients) {
                    clientConnection.send(2, frame, true);
                }
                // Clearing drops every connection from the list at once, whether or not its final
                // send has finished.
                WebMirrorState.getDeviceInfo().clients.clear();
            }
        }
    }

    public ServerSocket serverSocket;

    /**
     * Opens the port of the config (7899) and starts the frame thread. A TV browser that opens the
     * address gets the page mirror/index_mirror.html; the page's /stream request joins the clients
     * that each frame is sent to (an MJPEG stream).
     */
    public final void listen() {
        final ServerSocket server;
        try {
            // If the port cannot be opened, nothing starts and the method returns.
            server = new ServerSocket(WebMirrorState.getConfig().port);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        this.serverSocket = server;
        startFrameThread();
        Thread acceptThread = new Thread(() -> {
            // Requests are handled one at a time on this thread, each limited by the 5 s read
            // timeout that handle sets.
            while (!server.isClosed()) {
                try {
                    handle(server.accept());
                } catch (IOException e) {
                    // Closing the port (stopListening) ends the loop
                    if (!server.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }, "AcceptThread");
        acceptThread.start();
    }

    public final void stopListening() {
        try {
            if (this.serverSocket != null) {
                // Closing the port stops only the accept loop; the frame thread and existing
                // clients keep running until stop is called.
                this.serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handle(Socket socket) {
        try {
            // A client that sends no complete header within 5 s makes readLine throw
            // SocketTimeoutException, and the catch then closes the socket.
            socket.setSoTimeout(5000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            String line = requestLine;
            // Skips the request headers, up to the blank line
            while (line != null && !line.isEmpty()) {
                line = reader.readLine();
            }
            // "GET /stream HTTP/1.1" splits into three parts with path "/stream". An empty or
            // one-word request line gives path "", which gets 404.
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "";
            if (path.startsWith("/stream")) {
                // The socket stays open and is handed to a ClientConnection, and the reader is not
                // used again.
                accept(socket);
                return;
            }
            // Only "/" and paths starting with "/?" get the page, with the query ignored. An empty
            // index page also yields 404, because status follows body length.
            byte[] body = (path.equals("/") || path.startsWith("/?") ? WebMirrorState.getConfig().indexPage : "").getBytes(StandardCharsets.UTF_8);
            String status = body.length > 0 ? "200 OK" : "404 Not Found";
            OutputStream out = socket.getOutputStream();
            // Content-Length is the UTF-8 byte count, not the character count, so multi-byte text
            // is measured correctly.
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
