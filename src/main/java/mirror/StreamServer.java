package mirror;

import app.valtara.ui.CastSessionManager;

import java.io.IOException;
import java.net.Socket;

public final class StreamServer {
    /**
     * Guards running and the client-list walks so accept, broadcast and stop never interleave.
     */
    public final Object lock = new Object();
    public volatile boolean running;
    public FrameThread thread;

    public final class FrameThread extends Thread {
        public byte[] pending;
        public int idleCount;

        public FrameThread() {
            super(FrameThread.class.getSimpleName());
        }

        /**
         * Resets the idle run, so a resend needs 20 further empty polls.
         */
        public final void broadcast() {
            this.idleCount = 0;
            synchronized (StreamServer.this.lock) {
                if (StreamServer.this.running) {
                    for (ClientConnection clientConnection : CastSessionManager.getDeviceInfo().clients) {
                        clientConnection.send(2, this.pending, false);
                    }
                }
            }
        }

        @Override
        public final void run() {
            while (!isInterrupted() && StreamServer.this.running) {
                // Takes the oldest frame from the head of the deque.
                byte[] poll = CastSessionManager.getDeviceInfo().frameQueue.poll();
                if (poll != null) {
                    this.pending = poll;
                    broadcast();
                } else {
                    try {
                        Thread.sleep(24);
                        // resend the last frame after a run of empty polls
                        int count = this.idleCount + 1;
                        this.idleCount = count;
                        // With 24 ms sleeps, 20 empty polls resend the last frame about every 480
                        // ms while no new frames come.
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
                    // Kind 1 is queued before the client joins the broadcast list.
                    clientConnection.send(1, null, false);
                    CastSessionManager.getDeviceInfo().clients.add(clientConnection);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void start2() {
        synchronized (this.lock) {
            if (!this.running) {
                FrameThread frameThread = new FrameThread();
                this.thread = frameThread;
                frameThread.start();
                this.running = true;
            }
        }
    }

    /**
     * Sends bArr with closeAfter so each client closes once it is written. With null, clients
     * close at once. A client busy sending drops it.
     */
    public final void stop(byte[] bArr) {
        synchronized (this.lock) {
            if (this.running) {
                this.running = false;
                this.thread.interrupt();
                for (ClientConnection clientConnection : CastSessionManager.getDeviceInfo().clients) {
                    clientConnection.send(2, bArr, true);
                }
                // Clears the list even though closing clients also remove themselves.
                CastSessionManager.getDeviceInfo().clients.clear();
            }
        }
    }
}
