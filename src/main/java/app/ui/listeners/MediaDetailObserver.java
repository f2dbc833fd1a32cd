/*
 * Shared observer for two detail screens, its branch picked by the kind given at construction.
 * With kind 0 it fills the audio playback screen from the current media item: both title views,
 * the artwork loaded from the item's thumbnail string as a Uri, and the play/pause button set to
 * the pause icon. Any other kind reads a cast connection flag and swaps the first toolbar icon of
 * the video detail screen. Each call casts the stored fragment to the type its branch expects, so
 * a kind and fragment that do not match fail with ClassCastException on the first change.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.binding.DetailVideoBinding;
import app.ui.binding.PlaybackAudioBinding;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.DetailVideoFragment;

import app.ui.FragmentExtensionsKt;

import app.media.AudioItem;

public final class MediaDetailObserver implements Observer<Object> {
    /**
     * 0 means audio playback item updates; any other value means video detail cast state.
     */
    public final int kind;
    public final Fragment fragment;

    public MediaDetailObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                {
                    final PlaybackAudioFragment this_ = (PlaybackAudioFragment) this.fragment;
                    MediaItem mediaItem = (MediaItem) t;
                    // Null items and items that are not AudioItem are ignored. The previous title,
                    // artwork and button icon then stay as they were.
                    if (mediaItem != null && (mediaItem instanceof AudioItem)) {
                        AudioItem audioItem = (AudioItem) mediaItem;
                        // Both the main title and the header title show the same text.
                        PlaybackAudioBinding playbackAudioBinding = this_.getBinding();
                        playbackAudioBinding.titleText.setText(audioItem.getTitle());
                        PlaybackAudioBinding playbackAudioBinding2 = this_.getBinding();
                        playbackAudioBinding2.headerTitleText.setText(audioItem.getTitle());
                        PlaybackAudioBinding playbackAudioBinding3 = this_.getBinding();
                        ImageView imageView = playbackAudioBinding3.imageAudio;
                        // The thumbnail string is parsed as is; no scheme or path check happens
                        // before loading.
                        Uri parse = Uri.parse(audioItem.getThumb());
                        // The false flag is passed straight through to loadAudioThumbnail, whose
                        // handling of it decides how the image is loaded.
                        FragmentExtensionsKt.loadAudioThumbnail(imageView, parse, false);
                        PlaybackAudioBinding playbackAudioBinding4 = this_.getBinding();
                        // The button switches to the pause icon each time a new audio item
                        // arrives, whatever icon it showed before.
                        playbackAudioBinding4.buttonPlayPause.setImageResource(R.drawable.ic_media_pause_round);
                    }
                    return;
                }
            default:
                {
                    // Cast connection state: swap the toolbar cast icon.
                    final DetailVideoFragment detailFragment = (DetailVideoFragment) this.fragment;
                    Boolean isConnected = (Boolean) t;
                    DetailVideoBinding detailVideoBinding = detailFragment.binding;
                    // getItem(0) requires the cast action to be the first menu item of the video
                    // detail toolbar.
                    MenuItem item = detailVideoBinding.toolbar.getMenu().getItem(0);
                    Drawable drawable;
                    // Unboxing a null Boolean throws here.
                    if (!isConnected) {
                        Context context = detailFragment.requireContext();
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_cast);
                    } else {
                        Context context = detailFragment.requireContext();
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_cast_connected);
                    }
                    item.setIcon(drawable);
                    return;
                }
        }
    }
}
