// Out of the build: the image-strip kind of ViewUpdateRunnable, library code that nothing in the
// app runs; the fragment kinds stay in ViewUpdateRunnable.java.
package app.vellazo;

import android.view.View;
import android.widget.ImageView;

import java.util.Iterator;

import strip.ImageStrip;

import strip.StripAnimator;

import internal.Intrinsics;

final class ViewUpdateRunnableStrip {
    /**
     * Must be an ImageStrip with an adapter set; run casts it without a type check.
     */
    public final Object target;

    ViewUpdateRunnableStrip(Object target) {
        this.target = target;
    }

    public final void run() {
        // The switch value is the constant 0, so control always reaches the default branch.
        switch (0) {
            // Brings the number of thumbnail views in line with the adapter count, then applies
            // widths and restarts the animation.
            default:
                ImageStrip imageStrip = (ImageStrip) this.target;
                int i4 = ImageStrip.DEFAULT_SIZE;
                Intrinsics.checkNotNullParameter(imageStrip, "this$0");
                // This size is compared with the adapter count to choose between adding, removing
                // or neither.
                int size = imageStrip.thumbnails.size();
                ImageStrip.StripAdapter stripAdapter = imageStrip.adapter;
                // The adapter is read again at each use below instead of once, and each read
                // passes its own null check.
                Intrinsics.checkNotNull(stripAdapter);
                // With 3 thumbnails and a count of 5, two are added with indices 0 and 1.
                if (size < stripAdapter.getCount()) {
                    ImageStrip.StripAdapter stripAdapter2 = imageStrip.adapter;
                    Intrinsics.checkNotNull(stripAdapter2);
                    // The shortfall is computed once before the loop, so any growth of the list
                    // inside addThumbnail does not change how many are added.
                    int count = stripAdapter2.getCount() - imageStrip.thumbnails.size();
                    for (int i5 = 0; i5 < count; i5++) {
                        imageStrip.addThumbnail(i5);
                    }
                } else {
                    int size2 = imageStrip.thumbnails.size();
                    ImageStrip.StripAdapter stripAdapter3 = imageStrip.adapter;
                    Intrinsics.checkNotNull(stripAdapter3);
                    // With 6 thumbnails and a count of 4, two are removed. Equal counts change
                    // nothing.
                    if (size2 > stripAdapter3.getCount()) {
                        int size3 = imageStrip.thumbnails.size();
                        ImageStrip.StripAdapter stripAdapter4 = imageStrip.adapter;
                        Intrinsics.checkNotNull(stripAdapter4);
                        // The surplus is likewise fixed before removing, so the loop runs exactly
                        // count2 times however removeThumbnail shrinks the list.
                        int count2 = size3 - stripAdapter4.getCount();
                        for (int i6 = 0; i6 < count2; i6++) {
                            imageStrip.removeThumbnail();
                        }
                    }
                }
                // refresh runs once the view count matches the adapter, and before the widths are
                // set below.
                imageStrip.refresh();
                // Every thumbnail, old or new, gets the same width from itemWidth.
                Iterator<ImageView> it = imageStrip.thumbnails.iterator();
                while (it.hasNext()) {
                    View thumbnail = it.next();
                    // itemWidth is truncated, so 120.7 becomes 120 pixels.
                    int width = (int) imageStrip.itemWidth;
                    Intrinsics.checkNotNullParameter(thumbnail, "<this>");
                    // Each thumbnail must already have layout params, or reading them here throws
                    // NullPointerException.
                    thumbnail.getLayoutParams().width = width;
                    // Changing the params field alone does not start a new layout pass.
                    thumbnail.requestLayout();
                }
                // A strip whose adapter is not ready still gets its views and widths; only the
                // animation is skipped.
                ImageStrip.StripAdapter stripAdapter5 = imageStrip.adapter;
                Intrinsics.checkNotNull(stripAdapter5);
                // Only a ready adapter is animated. Old state is cleared, then a fresh animator is
                // attached and run from getStartValue to 0.
                if (stripAdapter5.isReady()) {
                    ImageStrip.StripAdapter stripAdapter6 = imageStrip.adapter;
                    Intrinsics.checkNotNull(stripAdapter6);
                    stripAdapter6.clear();
                    // createAnimator is called on every run, so each run attaches a new animator
                    // rather than reusing one.
                    StripAnimator createAnimator = imageStrip.createAnimator();
                    ImageStrip.StripAdapter stripAdapter7 = imageStrip.adapter;
                    Intrinsics.checkNotNull(stripAdapter7);
                    stripAdapter7.attach(createAnimator);
                    ImageStrip.StripAdapter stripAdapter8 = imageStrip.adapter;
                    Intrinsics.checkNotNull(stripAdapter8);
                    createAnimator.start(stripAdapter8.getStartValue(), 0.0f);
                }
                return;
        }
    }
}
