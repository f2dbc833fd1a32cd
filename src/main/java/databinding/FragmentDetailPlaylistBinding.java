/*
 * Inflates the playlist-detail layout and grabs its six views once, at construction, so callers
 * read fields instead of searching the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.bg.common.emptystate.EmptyStateView;

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_detail_playlist, the screen of one playlist.
 */
public final class FragmentDetailPlaylistBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvPlaylistTitle;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final RecyclerView recyclerViewListMedia;

    @NonNull
    public final TextView buttonAdd;

    @NonNull
    public final FrameLayout banner;

    /**
     * Private, so instances come only from inflate; each lookup searches under root by id.
     */
    private FragmentDetailPlaylistBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvPlaylistTitle = root.findViewById(R.id.tvPlaylistTitle);
        this.emptyStateView = root.findViewById(R.id.emptyStateView);
        this.recyclerViewListMedia = root.findViewById(R.id.recyclerViewListMedia);
        this.buttonAdd = root.findViewById(R.id.buttonAdd);
        this.banner = root.findViewById(R.id.banner);
    }

    @NonNull
    public static FragmentDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's LinearLayout rather than
        // parent; the cast fails if that top view changes type.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_detail_playlist, parent, false);
        // A null parent is tolerated here: with no parent, attachToParent is simply ignored and
        // the view stays detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentDetailPlaylistBinding(root);
    }
}
