/*
 * Holds the views of the video preview screen: the toolbar, the VideoView, the elapsed and total
 * duration texts around a SeekBar, five playback controls, the start-casting button, the video
 * list and the banner. Each view is looked up by id once in the private constructor. That
 * constructor is reached through inflate, which creates the layout, or through bind, which wraps
 * an existing LinearLayout root. findViewById returns null for an id the layout lacks, and the
 * constructor stores that null as it is.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_detail_video, the local video preview screen.
 * Fields that share a view id are the names that different callers use for one view.
 */
public final class DetailVideoBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final TextView progressDuration;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView totalDuration;

    @NonNull
    public final TextView buttonPrevious;

    @NonNull
    public final TextView buttonSeekBack;

    @NonNull
    public final ImageView buttonPause;

    @NonNull
    public final TextView buttonSeekForward;

    @NonNull
    public final TextView buttonNext;

    @NonNull
    public final TextView buttonStartCasting;

    @NonNull
    public final RecyclerView recyclerListVideo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout banner;

    private DetailVideoBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.videoView = root.findViewById(R.id.videoView);
        this.progressDuration = root.findViewById(R.id.progressDuration);
        this.seekBar = root.findViewById(R.id.seekBar);
        this.totalDuration = root.findViewById(R.id.totalDuration);
        this.buttonPrevious = root.findViewById(R.id.buttonPrevious);
        this.buttonSeekBack = root.findViewById(R.id.buttonSeekBack);
        // buttonPause is an ImageView, while the other playback controls are TextViews. A view of
        // another type under this id throws ClassCastException on assignment.
        this.buttonPause = root.findViewById(R.id.buttonPause);
        this.buttonSeekForward = root.findViewById(R.id.buttonSeekForward);
        this.buttonNext = root.findViewById(R.id.buttonNext);
        this.buttonStartCasting = root.findViewById(R.id.buttonStartCasting);
        this.recyclerListVideo = root.findViewById(R.id.recyclerListVideo);
        // Same id as recyclerListVideo, so both names reach one RecyclerView.
        this.recyclerView = root.findViewById(R.id.recyclerListVideo);
        this.banner = root.findViewById(R.id.banner);
    }

    @NonNull
    public static DetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's root itself, while parent, if any, supplies
        // layout params; attaching happens below, only when asked and a parent exists.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_detail_video, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new DetailVideoBinding(root);
    }

    @NonNull
    public static DetailVideoBinding bind(@NonNull android.view.View view) {
        // No inflation happens here: view must already be the LinearLayout root of this layout, or
        // the cast throws.
        return new DetailVideoBinding((LinearLayout) view);
    }
}
