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
public final class ViewModelHolder {

    public final ConstraintLayout clazz;

    public final ConstraintLayout qualifier;

    public final ImageView primaryScope;

    public final ImageView secondaryScope;

    public final MaterialTextView viewModelStore;

    public final View extras;

    /** The same views under the names MediaAdapter reads. */
    public final ImageView imagePhoto;

    public final ConstraintLayout layoutVideoInfo;

    /**
     * Views are stored as: clazz root, primaryScope image, secondaryScope marker, qualifier
     * animatorPlayer, viewModelStore loading, extras track.
     */
    public ViewModelHolder(
            @NonNull final ConstraintLayout root,
            @NonNull final ImageView image,
            @NonNull final ImageView marker,
            @NonNull final ConstraintLayout animatorPlayer,
            @NonNull final MaterialTextView loading,
            @NonNull final View track
    ) {
        this.clazz = root;
        this.primaryScope = image;
        this.secondaryScope = marker;
        this.qualifier = animatorPlayer;
        this.viewModelStore = loading;
        this.extras = track;
        this.imagePhoto = image;
        this.layoutVideoInfo = animatorPlayer;
    }
}
