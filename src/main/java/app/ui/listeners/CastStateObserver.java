/*
 * Reacts to cast connection changes on the audio playback screen. On each change it swaps the
 * first toolbar menu item's icon between the connected and disconnected cast drawables, and when
 * the connection drops it also posts a fragment result of -1 before updating the icon.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.ui.binding.PlaybackAudioBinding;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;

import app.ui.FragmentExtensionsKt;

public final class CastStateObserver implements Observer<Boolean> {
    public final PlaybackAudioFragment fragment;

    public CastStateObserver(PlaybackAudioFragment playbackAudioFragment) {
        this.fragment = playbackAudioFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        int INITIAL_POSITION;
        // Unboxing throws NullPointerException if the LiveData emits null, so the source must emit
        // only true or false.
        boolean booleanValue = bool.booleanValue();
        INITIAL_POSITION = PlaybackAudioFragment.INITIAL_POSITION;
        final PlaybackAudioFragment this_ = this.fragment;
        if (!booleanValue) {
            FragmentExtensionsKt.setFragmentResult(this_, -1);
        }
        PlaybackAudioBinding playbackAudioBinding = this_.binding;
        // getItem(0) requires the cast action to be the first toolbar menu item; requireContext
        // throws if the fragment is detached.
        playbackAudioBinding.toolbar.getMenu().getItem(0).setIcon(booleanValue ? ContextCompat.getDrawable(this_.requireContext(), R.drawable.ic_cast_connected) : ContextCompat.getDrawable(this_.requireContext(), R.drawable.ic_cast));
    }
}
