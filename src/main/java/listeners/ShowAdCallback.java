/*
 * Runs a deferred step, chosen by an int kind, on a given fragment. Only kind 1 has a step; any
 * other kind makes run return with no effect.
 */
package listeners;

import androidx.fragment.app.Fragment;

import app.ui.FragmentExtensionsKt;

import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A step that runs once an interstitial is done; the kind picks the screen and the step: 1 leaves
 * ListVideoFragment (its back action). A fragment of another type than its kind expects fails the
 * cast.
 */
public final class ShowAdCallback implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public ShowAdCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // Kind 1 needs a ListVideoFragment: another type throws a ClassCastException here,
                // and the check below throws on a null fragment.
                ListVideoFragment listVideoFragment = (ListVideoFragment) this.fragment;
                Intrinsics.checkNotNullParameter(listVideoFragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(listVideoFragment);
                return;
        }
    }
}
