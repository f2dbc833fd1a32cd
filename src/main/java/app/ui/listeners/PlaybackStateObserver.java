/*
 * One observer class with two branches selected by kind. Kind 0, on the audio playback screen,
 * ignores the emitted media item and only makes the progress bar visible. Any other kind fills the
 * video playback screen from a non-null item: it sets both title views, loads a thumbnail image,
 * and switches the play/pause button to the pause icon. The image comes from the video's own
 * thumbnail string when the item is a VideoItem with a non-empty one, and from the item's path
 * otherwise.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.binding.PlaybackAudioBinding;
import app.ui.binding.PlaybackVideoBinding;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

import app.ui.FragmentExtensionsKt;

import app.media.VideoItem;

public final class PlaybackStateObserver implements Observer<Object> {
    /**
     * 0 selects the audio progress bar branch; all other values select the video item branch.
     */
    public final int kind;
    public final Fragment fragment;

    public PlaybackStateObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                {
                    final PlaybackAudioFragment this_ = (PlaybackAudioFragment) this.fragment;
                    // The item is cast but never read, so any emission, null included, shows the
                    // bar.
                    MediaItem mediaItem = (MediaItem) t;
                    PlaybackAudioBinding playbackAudioBinding = this_.getBinding();
                    View view = playbackAudioBinding.progressBar;
                    // The check skips setting visibility when the bar is already shown.
                    if (view.getVisibility() != View.VISIBLE) {
                        PlaybackAudioBinding playbackAudioBinding2 = this_.getBinding();
                        View view2 = playbackAudioBinding2.progressBar;
                        view2.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            default:
                {
                    final PlaybackVideoFragment videoFragment = (PlaybackVideoFragment) this.fragment;
                    MediaItem item = (MediaItem) t;
                    // A null item leaves the whole video screen unchanged, titles, image and
                    // button alike.
                    if (item != null) {
                        PlaybackVideoBinding playbackVideoBinding = videoFragment.binding;
                        playbackVideoBinding.titleText.setText(item.getTitle());
                        PlaybackVideoBinding playbackVideoBinding2 = videoFragment.binding;
                        playbackVideoBinding2.headerTitleText.setText(item.getTitle());
                        // The labeled block lets the VideoItem case skip the path fallback through
                        // break.
                        loadThumbnail: {
                            // Prefer the video's own thumbnail, otherwise load from the media path.
                            if (item instanceof VideoItem) {
                                VideoItem videoItem = (VideoItem) item;
                                String thumbnail = videoItem.thumbnail;
                                // A null or zero-length thumbnail falls through to loading from
                                // getPath().
                                if (!(thumbnail == null || thumbnail.length() == 0)) {
                                    String thumbnailPath = videoItem.thumbnail;
                                    if (thumbnailPath != null) {
                                        PlaybackVideoBinding playbackVideoBinding3 = videoFragment.binding;
                                        ImageView imageView = playbackVideoBinding3.imageVideo;
                                        FragmentExtensionsKt.loadImage(imageView, thumbnailPath);
                                    }
                                    // Leaving the block here keeps the path image from replacing
                                    // the thumbnail just loaded.
                                    break loadThumbnail;
                                }
                            }
                            // Reached for items that are not VideoItem and for videos whose
                            // thumbnail is null or zero-length.
                            PlaybackVideoBinding playbackVideoBinding3 = videoFragment.binding;
                            ImageView imageView = playbackVideoBinding3.imageVideo;
                            FragmentExtensionsKt.loadImage(imageView, item.getPath());
                        }
                        PlaybackVideoBinding playbackVideoBinding4 = videoFragment.binding;
                        // The pause icon is set for every non-null item, whichever image source
                        // was used.
                        playbackVideoBinding4.buttonPlayPause.setImageResource(R.drawable.ic_media_pause_round);
                    }
                    return;
                }
        }
    }
}
