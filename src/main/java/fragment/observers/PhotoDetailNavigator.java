/*
 * A Runnable that navigates from ListPhotoFragment to the photo-detail destination when run. It
 * passes the position stored at construction as a bundle built by DetailPhotoFragmentArgs.
 */
package fragment.observers;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment;

import app.ui.FragmentExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoDetailNavigator implements Runnable {
    public final ListPhotoFragment fragment;
    public final int position;

    public PhotoDetailNavigator(ListPhotoFragment listPhotoFragment, int i) {
        this.fragment = listPhotoFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentExtensionsKt.navigateSafely(fragment, R.id.detailPhotoFragment, new DetailPhotoFragmentArgs(position).toBundle());
    }
}
