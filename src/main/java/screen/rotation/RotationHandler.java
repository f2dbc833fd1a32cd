/*
 * Runs screen capture on the given looper and restarts it when the display turns between portrait
 * and landscape. A start records the current orientation, starts the capturer and begins a 250 ms
 * poll. Each poll compares the orientation with lastPortrait and, on a change, stops the capturer
 * and restarts it 250 ms later. Every step checks the casting flag in WebMirrorState, so a start
 * while casting and a stop while idle are ignored.
 */
package screen.rotation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import app.valtara.ui.WebMirrorState;

import com.veltelix.webmirror.service.WebScreenCastService;

import mirror.ScreenCapturer;

/**
 * Message codes: 0 starts, 1 stops, 10 and 11 pause and resume the capturer on rotation, and 20
 * polls orientation every 250 ms while casting.
 */
public final class RotationHandler extends Handler {
    public final ScreenCapturer capturer = new ScreenCapturer();

    /**
     * Orientation seen at start or at the last detected turn, compared on each poll.
     */
    public boolean lastPortrait;

    public RotationHandler(Looper looper) {
        super(looper);
    }

    public final boolean isPortrait() {
        int rotation = WebMirrorState.getInstance().windowManager.getDefaultDisplay().getRotation();
        // Rotations 0 and 180 count as portrait and 90 and 270 as landscape, relative to the
        // display's natural orientation.
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 0) {
            if (WebMirrorState.getInstance().casting) {
                return;
            }
            // Clears any queued poll, so only one polling chain runs after this start.
            removeMessages(20);
            this.lastPortrait = isPortrait();
            this.capturer.start();
            sendMessageDelayed(obtainMessage(20), 250);
            // Set last, so a later start message returns at the casting check.
            WebMirrorState.getInstance().setCasting(true);
        } else if (i != 1) {
            if (i == 10) {
                try {
                    if (!WebMirrorState.getInstance().casting) {
                        return;
                    }
                    this.capturer.stop();
                    sendMessageDelayed(obtainMessage(11), 250);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else if (i == 11) {
                if (!WebMirrorState.getInstance().casting) {
                    return;
                }
                this.capturer.start();
                sendMessageDelayed(obtainMessage(20), 250);
            } else if (i == 20 && WebMirrorState.getInstance().casting) {
                boolean isPortrait = isPortrait();
                // On a change, polling stops here; message 10 stops the capturer, and 11 restarts it
                // and polling 250 ms later.
                if (this.lastPortrait != isPortrait) {
                    this.lastPortrait = isPortrait;
                    obtainMessage(10).sendToTarget();
                    return;
                }
                sendMessageDelayed(obtainMessage(20), 250);
            }
        } else {
            try {
                if (!WebMirrorState.getInstance().casting) {
                    return;
                }
                removeMessages(20);
                removeMessages(1);
                this.capturer.stop();
                // Stops the service's capture as well as this handler's capturer before casting is
                // cleared.
                WebScreenCastService.instance.capture.stop();
                WebMirrorState.getInstance().setCasting(false);
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            }
        }
    }
}
