/*
 * Routes clicks for three list screens, switching on an integer action. Action 0 logs a refresh
 * event and reloads devices in ConnectFragment. Action 1 forwards the click to the action button
 * of ListAudioFragment, and any other value does the same for ListPhotoFragment. The fragment is
 * cast according to the action, so pairing an action with the wrong fragment throws
 * ClassCastException on click.
 */
package app.connect;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Utils;
import app.ui.binding.ListAudioBinding;
import app.ui.binding.ListPhotoBinding;

import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.ListAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment;

import kotlin.jvm.internal.Intrinsics;

// One listener class shared by several fragments; the action selects the handler.
public final class ListClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public ListClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConnectFragment connectFragment = (ConnectFragment) this.fragment;
                Intrinsics.checkNotNullParameter(connectFragment, "this$0");
                // The analytics event is logged before the reload starts.
                Utils.eventLog.logEvent(connectFragment.requireContext(), "event_click_refresh_empty", null);
                connectFragment.loadDevices();
                return;
            case 1:
                ListAudioFragment listAudioFragment = (ListAudioFragment) this.fragment;
                Intrinsics.checkNotNullParameter(listAudioFragment, "this$0");
                ListAudioBinding listAudioBinding = listAudioFragment.binding;
                // The binding is null once the fragment's view is gone, and this check then throws
                // instead of clicking.
                Intrinsics.checkNotNull(listAudioBinding);
                // performClick runs whatever listener is attached to the action button, so this
                // path and a direct tap share the same handling.
                listAudioBinding.actionButton.performClick();
                return;
            default:
                ListPhotoFragment listPhotoFragment = (ListPhotoFragment) this.fragment;
                Intrinsics.checkNotNullParameter(listPhotoFragment, "this$0");
                ListPhotoBinding listPhotoBinding = listPhotoFragment.binding;
                Intrinsics.checkNotNull(listPhotoBinding);
                listPhotoBinding.actionButton.performClick();
                return;
        }
    }
}
