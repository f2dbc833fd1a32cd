/*
 * One observer class serving two list screens, chosen by the kind passed at construction. Kind 0
 * reads the value as a cast connection flag and updates the audio list's toolbar cast icon. Any
 * other kind reads it as a list of photos, stops the pull-to-refresh spinner and hands the list to
 * the photo adapter. The stored fragment is cast to the branch's type on every change, so a kind
 * that does not match the fragment fails with ClassCastException.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.binding.ListAudioBinding;
import app.ui.binding.ListPhotoBinding;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.ListAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment;

import java.util.List;

public final class ListFragmentObserver implements Observer<Object> {
    /**
     * 0 selects the audio cast-icon branch; every other value selects the photo list branch.
     */
    public final int kind;
    public final Fragment fragment;

    public ListFragmentObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    // Cast connection state: swap the toolbar cast icon.
                    final ListAudioFragment audioFragment = (ListAudioFragment) this.fragment;
                    Boolean isConnected = (Boolean) value;
                    ListAudioBinding listAudioBinding = audioFragment.binding;
                    MenuItem item = listAudioBinding.toolbar.getMenu().getItem(0);
                    Drawable drawable;
                    // A null Boolean throws here when unboxed.
                    if (!isConnected) {
                        Context context = audioFragment.requireContext();
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_cast);
                    } else {
                        Context context = audioFragment.requireContext();
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_cast_connected);
                    }
                    item.setIcon(drawable);
                    return;
                }
            default:
                {
                    final ListPhotoFragment photoFragment = (ListPhotoFragment) this.fragment;
                    List list = (List) value;
                    ListPhotoBinding listPhotoBinding = photoFragment.binding;
                    // The spinner is stopped on every emission, including an empty list, so a
                    // swipe-to-refresh always ends once data arrives.
                    listPhotoBinding.swipeRefresh.setRefreshing(false);
                    // The adapter receives the list as emitted; a null value is passed through
                    // unchanged.
                    photoFragment.getPhotoAdapter().submitList(list);
                    return;
                }
        }
    }
}
