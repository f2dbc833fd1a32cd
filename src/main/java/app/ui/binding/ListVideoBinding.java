/*
 * Holds the views of the video list layout, found once when inflate or bind builds the binding.
 * All lookups happen in the constructor and the fields are final, so a view swapped into the
 * hierarchy later is not reflected here. tvAlbumName and folderName name the one view with id
 * tvAlbumName, and folderSpinner and actionButton name the one spinner, so a listener set through
 * either name replaces one set through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_list_video, the video list screen.
 * Fields that share a view id are the names that different callers use for one view.
 */
public final class ListVideoBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAlbumName;

    @NonNull
    public final TextView folderName;

    @NonNull
    public final ImageView buttonSelectAlbum;

    @NonNull
    public final Spinner folderSpinner;

    @NonNull
    public final Spinner actionButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerViewVideo;

    @NonNull
    public final FrameLayout banner;

    /**
     * Among the ids read here, only recyclerViewVideo differs from the photo binding's lookups.
     * Any id absent from fragment_list_video leaves its field null.
     */
    private ListVideoBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvAlbumName = root.findViewById(R.id.tvAlbumName);
        this.folderName = root.findViewById(R.id.tvAlbumName);
        this.buttonSelectAlbum = root.findViewById(R.id.buttonSelectAlbum);
        this.folderSpinner = root.findViewById(R.id.folderSpinner);
        this.actionButton = root.findViewById(R.id.folderSpinner);
        this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        this.recyclerViewVideo = root.findViewById(R.id.recyclerViewVideo);
        this.banner = root.findViewById(R.id.banner);
    }

    @NonNull
    public static ListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding by hand means the return value is always the inflated
        // LinearLayout; inflating attached would return the parent instead.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_list_video, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ListVideoBinding(root);
    }

    @NonNull
    public static ListVideoBinding bind(@NonNull android.view.View view) {
        // Throws ClassCastException when view is not a LinearLayout, so callers must pass this
        // layout's root, not one of its children.
        return new ListVideoBinding((LinearLayout) view);
    }
}
