/*
 * Gathers the views of the video remote screen from a FrameLayout root, looking each one up once
 * when inflate or bind builds the binding. Some fields read an id under another name:
 * controlsLayout reads loadingView, currentTimeText reads positionText, and progressBar is the
 * SeekBar read from seekBar. seekBar and progressBar, the three pause fields, and buttonMute and
 * muteButton are each the same object, so a listener or value set through one is seen through the
 * other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_playback_video, the video remote screen.
 * Fields that share a view id are the names that different callers use for one view.
 */
public final class PlaybackVideoBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView headerTitleText;

    @NonNull
    public final ImageView imageVideo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View controlsLayout;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final SeekBar progressBar;

    @NonNull
    public final View viewDisableSeekbar;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView buttonPrevious;

    @NonNull
    public final ImageView buttonPause;

    @NonNull
    public final ImageView playPauseButton;

    @NonNull
    public final ImageView buttonPlayPause;

    @NonNull
    public final TextView buttonNext;

    @NonNull
    public final TextView buttonMinus;

    @NonNull
    public final ImageView buttonMute;

    @NonNull
    public final ImageView muteButton;

    @NonNull
    public final TextView buttonPlus;

    @NonNull
    public final View viewVolume;

    @NonNull
    public final ImageView imageSpeaker;

    @NonNull
    public final View progressView;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final FrameLayout banner;

    /**
     * The id, not the field name, decides which view a field holds. findViewById searches the
     * whole subtree of root, and a layout lacking an id leaves that field null.
     */
    private PlaybackVideoBinding(@NonNull FrameLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.headerTitleText = root.findViewById(R.id.headerTitleText);
        this.imageVideo = root.findViewById(R.id.imageVideo);
        this.titleText = root.findViewById(R.id.titleText);
        this.controlsLayout = root.findViewById(R.id.loadingView);
        this.seekBar = root.findViewById(R.id.seekBar);
        // progressBar is typed SeekBar because it is the seekBar view, so setting its progress or
        // max moves the same bar.
        this.progressBar = root.findViewById(R.id.seekBar);
        this.viewDisableSeekbar = root.findViewById(R.id.viewDisableSeekbar);
        // positionText is the same id that the audio binding's positionText field reads.
        this.currentTimeText = root.findViewById(R.id.positionText);
        this.durationText = root.findViewById(R.id.durationText);
        this.buttonPrevious = root.findViewById(R.id.buttonPrevious);
        this.buttonPause = root.findViewById(R.id.buttonPause);
        this.playPauseButton = root.findViewById(R.id.buttonPause);
        this.buttonPlayPause = root.findViewById(R.id.buttonPause);
        this.buttonNext = root.findViewById(R.id.buttonNext);
        this.buttonMinus = root.findViewById(R.id.buttonMinus);
        this.buttonMute = root.findViewById(R.id.buttonMute);
        this.muteButton = root.findViewById(R.id.buttonMute);
        this.buttonPlus = root.findViewById(R.id.buttonPlus);
        this.viewVolume = root.findViewById(R.id.viewVolume);
        this.imageSpeaker = root.findViewById(R.id.imageSpeaker);
        this.progressView = root.findViewById(R.id.progressView);
        this.tvVolume = root.findViewById(R.id.tvVolume);
        this.banner = root.findViewById(R.id.banner);
    }

    @NonNull
    public static PlaybackVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the result is the FrameLayout itself. It is added to parent only
        // when attachToParent is true and parent exists.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_playback_video, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new PlaybackVideoBinding(root);
    }

    @NonNull
    public static PlaybackVideoBinding bind(@NonNull android.view.View view) {
        // The cast fails with ClassCastException unless view is a FrameLayout. Ids absent from
        // that view leave fields null.
        return new PlaybackVideoBinding((FrameLayout) view);
    }
}
