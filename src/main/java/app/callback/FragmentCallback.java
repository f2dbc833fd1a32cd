/*
 * Carries a fragment and a kind code, so one Runnable class can hold different after-ad steps. Any
 * kind other than 2 makes run do nothing.
 */
package app.callback;

import androidx.fragment.app.Fragment;

import app.listvideo.PlaybackVideoFragmentArgs;
import app.ui.FragmentExtensionsKt;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment;

/**
 * A step that runs once an interstitial is done; kind 2 opens DetailVideoFragment's video on the
 * playback screen, as its connect result does.
 */
public final class FragmentCallback implements Runnable {
    public final Fragment fragment;
    public final int kind;

    public FragmentCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // For kind 2 the fragment must be a DetailVideoFragment, or this cast throws
            // ClassCastException. Its position becomes the playback destination's argument bundle.
            DetailVideoFragment detailVideoFragment = (DetailVideoFragment) fragment;
            FragmentExtensionsKt.navigateSafely(detailVideoFragment, R.id.playbackVideoFragment,
                    new PlaybackVideoFragmentArgs(detailVideoFragment.position).toBundle());
        }
    }
}
