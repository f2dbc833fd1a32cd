/*
 * Holds the views of the photo carousel screen, each looked up by id once in the private
 * constructor. inflate creates the layout and attaches it only on request, while bind wraps a root
 * that already exists. Either way the root must be a LinearLayout. findViewById returns null for
 * an id the layout lacks, and the constructor stores that null as it is.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavik.screencast.screenmirroring.chromecast.R;

/**
 * View binding of fragment_detail_photo, the photo carousel screen.
 * Fields that share a view id are the names that different callers use for one view.
 */
public final class DetailPhotoBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final RecyclerView recyclerListPhoto;

    @NonNull
    public final RecyclerView thumbnailList;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout banner;

    private DetailPhotoBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.titleText = root.findViewById(R.id.titleText);
        this.viewPager2 = root.findViewById(R.id.viewPager2);
        // Same id as viewPager2, so both fields reference one ViewPager2 object.
        this.viewPager = root.findViewById(R.id.viewPager2);
        this.recyclerListPhoto = root.findViewById(R.id.recyclerListPhoto);
        // thumbnailList here and recyclerView below reference the same RecyclerView as
        // recyclerListPhoto.
        this.thumbnailList = root.findViewById(R.id.recyclerListPhoto);
        this.recyclerView = root.findViewById(R.id.recyclerListPhoto);
        this.banner = root.findViewById(R.id.banner);
    }

    @NonNull
    public static DetailPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, which the cast needs; a
        // given parent still supplies its layout params.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_detail_photo, parent, false);
        // attachToParent true with a null parent returns a detached root.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new DetailPhotoBinding(root);
    }

    @NonNull
    public static DetailPhotoBinding bind(@NonNull android.view.View view) {
        return new DetailPhotoBinding((LinearLayout) view);
    }
}
