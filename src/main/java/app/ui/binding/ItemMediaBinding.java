/*
 * Holds the views of one media row. There is no inflate or bind, so the caller finds each view
 * itself and passes it to the public constructor; the fields are assigned once and never change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of item_media: the row's root, its image, the video marker, the video info
 * layout, the duration text and the divider.
 */
public final class ItemMediaBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout layoutVideoInfo;

    public final ImageView imagePhoto;

    public final ImageView ivIsVideo;

    public final MaterialTextView tvDuration;

    public final View divider;

    /**
     * Argument order differs from field order, since layoutVideoInfo comes after ivIsVideo.
     * imagePhoto and ivIsVideo share a type, so swapping them compiles.
     */
    public ItemMediaBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final ImageView imagePhoto,
            @NonNull final ImageView ivIsVideo,
            @NonNull final ConstraintLayout layoutVideoInfo,
            @NonNull final MaterialTextView tvDuration,
            @NonNull final View divider
    ) {
        this.root = root;
        this.imagePhoto = imagePhoto;
        this.ivIsVideo = ivIsVideo;
        this.layoutVideoInfo = layoutVideoInfo;
        this.tvDuration = tvDuration;
        this.divider = divider;
    }
}
