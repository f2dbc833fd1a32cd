package app.vellazo;

import android.view.View;
import android.widget.ImageView;

import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.InstructionFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment;

import java.util.Iterator;

import strip.ImageStrip;

import strip.StripAnimator;

import app.ui.FragmentExtensionsKt;

import internal.Intrinsics;

/**
 * Type 0 expects an InstructionFragment, 1 a DetailVideoFragment and anything else an ImageStrip.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final int type;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                InstructionFragment instructionFragment = (InstructionFragment) this.target;
                int i = InstructionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(instructionFragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(instructionFragment);
                return;
            case 1:
                DetailVideoFragment detailVideoFragment = (DetailVideoFragment) this.target;
                int i3 = DetailVideoFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailVideoFragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(detailVideoFragment);
                return;
            // Brings the number of thumbnail views in line with the adapter count, then applies
            // widths and restarts the animation.
            default:
                ImageStrip imageStrip = (ImageStrip) this.target;
                int i4 = ImageStrip.DEFAULT_SIZE;
                Intrinsics.checkNotNullParameter(imageStrip, "this$0");
                int size = imageStrip.thumbnails.size();
                ImageStrip.StripAdapter stripAdapter = imageStrip.adapter;
                Intrinsics.checkNotNull(stripAdapter);
                // With 3 thumbnails and a count of 5, two are added with indices 0 and 1.
                if (size < stripAdapter.getCount()) {
                    ImageStrip.StripAdapter stripAdapter2 = imageStrip.adapter;
                    Intrinsics.checkNotNull(stripAdapter2);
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
                        int count2 = size3 - stripAdapter4.getCount();
                        for (int i6 = 0; i6 < count2; i6++) {
                            imageStrip.removeThumbnail();
                        }
                    }
                }
                imageStrip.refresh();
                Iterator<ImageView> it = imageStrip.thumbnails.iterator();
                while (it.hasNext()) {
                    View thumbnail = it.next();
                    // itemWidth is truncated, so 120.7 becomes 120 pixels.
                    int width = (int) imageStrip.itemWidth;
                    Intrinsics.checkNotNullParameter(thumbnail, "<this>");
                    thumbnail.getLayoutParams().width = width;
                    // Changing the params field alone does not start a new layout pass.
                    thumbnail.requestLayout();
                }
                ImageStrip.StripAdapter stripAdapter5 = imageStrip.adapter;
                Intrinsics.checkNotNull(stripAdapter5);
                // Only a ready adapter is animated. Old state is cleared, then a fresh animator is
                // attached and run from getStartValue to 0.
                if (stripAdapter5.isReady()) {
                    ImageStrip.StripAdapter stripAdapter6 = imageStrip.adapter;
                    Intrinsics.checkNotNull(stripAdapter6);
                    stripAdapter6.clear();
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

    public ViewUpdateRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
