/*
 * Moves an ImageView through a load: starting or clearing shows a placeholder, failure shows the
 * error drawable, and a ready resource goes to the subclass's setResource. An Animatable result is
 * remembered and started, then stopped and restarted by onStop and onStart, so the animation
 * follows the host lifecycle.
 */
package app.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    public final void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    /**
     * Calls setResource first and then replaces the remembered animatable. Passing null resets it
     * to null, which is how the start, clear and failure paths drop an earlier animation.
     */
    public final void setResourceInternal(Z resource) {
        setResource(resource);

        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public abstract void setResource(Z resource);

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // The old animation is stopped while its reference still exists, because
        // setResourceInternal(null) discards that reference.
        if (animatable != null) animatable.stop();
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        sizeTracker.clear();
        if (animatable != null) animatable.stop();
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public final void onStart() {
        if (animatable != null) animatable.start();
    }

    @Override
    public final void onStop() {
        if (animatable != null) animatable.stop();
    }

    @Override
    public final void onResourceReady(Object resource) {
        setResourceInternal((Z) resource);
    }
}
