/*
 * Carries one of two fragment steps as a Runnable. The constructor stores a fragment and a number,
 * and run casts the fragment to the type that number calls for before acting.
 */
package app.common;

import androidx.fragment.app.Fragment;

import app.ui.FragmentExtensionsKt;

import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A step that runs once an interstitial is done; the kind picks the screen and the step: 3 leaves
 * ListPhotoFragment (its back action), 5 leaves ConnectFragment for the web-cast instruction
 * screen. A fragment of another type than its kind expects fails the cast.
 */
public final class FragmentAction implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public FragmentAction(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kinds other than 3 and 5 fall through and do nothing.
        switch (this.kind) {
            case 3:
                // The cast throws ClassCastException when the stored fragment is not a
                // ListPhotoFragment.
                ListPhotoFragment listPhotoFragment = (ListPhotoFragment) this.fragment;
                // Fails at once if the fragment is null, before any navigation happens.
                Intrinsics.checkNotNullParameter(listPhotoFragment, "this$0");
                FragmentExtensionsKt.popBackStackSafely(listPhotoFragment);
                return;
            case 5:
                ConnectFragment connectFragment = (ConnectFragment) this.fragment;
                Intrinsics.checkNotNullParameter(connectFragment, "this$0");
                connectFragment.openWebCastInstruction();
                return;
        }
    }
}
