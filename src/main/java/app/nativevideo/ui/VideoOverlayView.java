/*
 * A View subclass whose three detach-related overrides only call the View implementation, so its
 * lifecycle behaviour is the same as a plain View's.
 */
package app.nativevideo.ui;

import android.content.Context;
import android.view.View;

public final class VideoOverlayView extends View {
    public VideoOverlayView(Context context) {
        super(context);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    @Override
    public final void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }
}
