/*
 * Inflates the playlist-list layout and caches its toolbar, list, add button and banner frame in
 * final fields.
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

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_playlist, the playlists screen.
 */
public final class FragmentPlaylistBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerViewPlaylist;

    @NonNull
    public final TextView buttonAdd;

    @NonNull
    public final FrameLayout banner;

    /**
     * Only inflate calls this; views are looked up by id under root once and never refreshed.
     */
    private FragmentPlaylistBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerViewPlaylist = root.findViewById(R.id.recyclerViewPlaylist);
        this.buttonAdd = root.findViewById(R.id.buttonAdd);
        this.banner = root.findViewById(R.id.banner);
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the LinearLayout root; attachment
        // happens below and only when a parent was given.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_playlist, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentPlaylistBinding(root);
    }
}
