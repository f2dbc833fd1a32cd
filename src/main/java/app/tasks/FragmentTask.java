/*
 * Runnable that acts on the fragment it holds according to kind. The fragment and kind are fixed
 * at construction, and run can be called any number of times. A kind that matches no case, such as
 * 0 or 2, leaves run without effect.
 */
package app.tasks;

import androidx.fragment.app.Fragment;

import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A step that runs once an interstitial is done (or a timer fires); the kind picks the screen and
 * the step: 1 leaves ConnectFragment for the web-cast instruction screen, 3 turns
 * RemoveAdsFragment's carousel to its next page. A fragment of another
 * type than its kind expects fails the cast.
 */
public final class FragmentTask implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public FragmentTask(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ConnectFragment connectFragment = (ConnectFragment) this.fragment;
                // A null fragment passes the cast but throws here, before openWebCastInstruction
                // is reached.
                Intrinsics.checkNotNullParameter(connectFragment, "this$0");
                connectFragment.openWebCastInstruction();
                return;
            case 3:
                ((RemoveAdsFragment) this.fragment).showNextPage();
                return;
        }
    }
}
