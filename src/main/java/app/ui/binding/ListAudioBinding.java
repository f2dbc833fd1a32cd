/*
 * Holds the views of the audio list screen: the toolbar, the album name text, the album selector
 * icon, the folder spinner, the audio list and the banner. The private constructor looks each one
 * up by id under a LinearLayout root. It is reached through inflate, which creates the layout and
 * attaches it only on request, or through bind, which wraps an existing root. findViewById returns
 * null for an id the layout lacks, and that null is stored as it is.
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

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_list_audio, the audio list screen.
 * Fields that share a view id are the names that different callers use for one view.
 */
public final class ListAudioBinding {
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
    public final Spinner actionView;

    @NonNull
    public final RecyclerView recyclerViewListAudio;

    @NonNull
    public final FrameLayout banner;

    private ListAudioBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvAlbumName = root.findViewById(R.id.tvAlbumName);
        // Same id as tvAlbumName, so folderName is the same TextView.
        this.folderName = root.findViewById(R.id.tvAlbumName);
        this.buttonSelectAlbum = root.findViewById(R.id.buttonSelectAlbum);
        this.folderSpinner = root.findViewById(R.id.folderSpinner);
        // actionButton here and actionView below are the folderSpinner Spinner itself, not
        // separate views.
        this.actionButton = root.findViewById(R.id.folderSpinner);
        this.actionView = root.findViewById(R.id.folderSpinner);
        this.recyclerViewListAudio = root.findViewById(R.id.recyclerViewListAudio);
        this.banner = root.findViewById(R.id.banner);
    }

    @NonNull
    public static ListAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root for the cast. A null parent with
        // attachToParent true leaves the root detached.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_list_audio, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ListAudioBinding(root);
    }

    @NonNull
    public static ListAudioBinding bind(@NonNull android.view.View view) {
        return new ListAudioBinding((LinearLayout) view);
    }
}
