/*
 * inflate builds the activity_web_mirror layout anew and looks up the toolbar, overlay container
 * and start button under its root, returning them together for the activity; the constructor only
 * stores views the caller already has.
 */
package v4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of activity_web_mirror: the toolbar, WaitingConnectFragment's container and the
 * overlay that covers it (with the start button) until the screen capture starts.
 */
public final class WebValtaRaBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final MaterialButton buttonStart;

    public WebValtaRaBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
            @NonNull FrameLayout overlayContainer, @NonNull MaterialButton buttonStart) {
        this.root = root;
        this.toolbar = toolbar;
        this.overlayContainer = overlayContainer;
        this.buttonStart = buttonStart;
    }

    @NonNull
    public static WebValtaRaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false the caller gets a detached tree to pass to
        // setContentView, and the root's layout parameters from XML are not applied.
        View view = inflater.inflate(R.layout.activity_web_mirror, null, false);
        // The layout's root must be a ConstraintLayout or the cast throws ClassCastException; each
        // child is found by id anywhere under that root.
        return new WebValtaRaBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.toolbar),
                ViewBindings.findChildViewById(view, R.id.overlayContainer),
                ViewBindings.findChildViewById(view, R.id.buttonStart));
    }
}
