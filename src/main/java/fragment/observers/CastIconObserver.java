/*
 * Swaps the cast icon on a toolbar each time a Boolean LiveData value arrives. Kind 0 drives
 * ListPhotoFragment and any other kind drives PlaybackVideoFragment. The fragment given to the
 * constructor must have the type its kind expects, or the cast in onChanged throws. True shows
 * ic_cast_connected on the first toolbar menu item and false shows ic_cast. For the video screen,
 * a false value first posts a fragment result of -1.
 */
package fragment.observers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.FragmentExtensionsKt;

import app.ui.binding.ListPhotoBinding;
import app.ui.binding.PlaybackVideoBinding;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CastIconObserver implements Observer {
    /**
     * Picks the onChanged branch. 0 is the photo list and every other value is video playback; it
     * is fixed at construction.
     */
    public final int kind;
    public final Fragment fragment;

    public CastIconObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Drawable drawable;
        switch (this.kind) {
            case 0:
                ListPhotoFragment listPhotoFragment = (ListPhotoFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(listPhotoFragment, "this$0");
                // checkNotNull throws when the binding is null, so values must only arrive while
                // the fragment's view exists.
                ListPhotoBinding listPhotoBinding = listPhotoFragment.binding;
                Intrinsics.checkNotNull(listPhotoBinding);
                // Index 0 assumes the cast action is the first item in the toolbar menu.
                MenuItem item = listPhotoBinding.toolbar.getMenu().getItem(0);
                // Unboxing a null value throws, so the LiveData must only hold true or false.
                if (!bool.booleanValue()) {
                    Context context = listPhotoFragment.requireContext();
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_cast);
                } else {
                    Context context2 = listPhotoFragment.requireContext();
                    drawable = ContextCompat.getDrawable(context2, R.drawable.ic_cast_connected);
                }
                item.setIcon(drawable);
                return;
            default:
                PlaybackVideoFragment playbackVideoFragment = (PlaybackVideoFragment) this.fragment;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(playbackVideoFragment, "this$0");
                if (!bool2.booleanValue()) {
                    // A false value reports -1 through setFragmentResult before the icon is
                    // swapped. A true value sets no result here.
                    FragmentExtensionsKt.setFragmentResult(playbackVideoFragment, -1);
                }
                PlaybackVideoBinding playbackVideoBinding = playbackVideoFragment.binding;
                Intrinsics.checkNotNull(playbackVideoBinding);
                MenuItem item2 = playbackVideoBinding.toolbar.getMenu().getItem(0);
                if (!bool2.booleanValue()) {
                    Context context3 = playbackVideoFragment.requireContext();
                    drawable = ContextCompat.getDrawable(context3, R.drawable.ic_cast);
                } else {
                    Context context4 = playbackVideoFragment.requireContext();
                    drawable = ContextCompat.getDrawable(context4, R.drawable.ic_cast_connected);
                }
                item2.setIcon(drawable);
                return;
        }
    }
}
