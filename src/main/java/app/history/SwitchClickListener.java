/*
 * Handles clicks for four owner types chosen by the action code. Code 0 runs the delete dialog's
 * callback, then dismisses the dialog. Code 1 logs a no-device connect event and hands a
 * FragmentTask to the ad manager with an interstitial request. Code 2 and any other value forward
 * the click to the action view of the audio or photo list binding. An owner that doesn't match its
 * code throws ClassCastException.
 */
package app.history;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.analytics.Utils;
import app.tasks.FragmentTask;
import app.ui.CallbackWrapper;
import app.ui.binding.ListAudioBinding;
import app.ui.binding.ListPhotoBinding;

import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.ListAudioFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto.ListPhotoFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment owner;

    public SwitchClickListener(Fragment owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0: {
                DeleteHistoryDialog deleteHistoryDialog = (DeleteHistoryDialog) owner;
                // The confirm callback runs before dismiss(), while the dialog is still attached.
                deleteHistoryDialog.getCallback().invoke();
                deleteHistoryDialog.dismiss();
                return;
            }
            case 1: {
                ConnectFragment connectFragment = (ConnectFragment) owner;
                Utils.eventLog.logEvent(connectFragment.requireContext(), "event_click_connect_web_no_device", null);
                FragmentActivity activity = connectFragment.requireActivity();
                FragmentTask task = new FragmentTask(connectFragment, 1);
                // The AdManager singleton is created on first use and reused. The placement key
                // matches the connect-web path, but the logged event name is different.
                AdManager adManager = AdManager.instance;
                if (adManager == null) {
                    adManager = new AdManager(activity);
                    AdManager.instance = adManager;
                }
                adManager.showInterstitial(activity, "full_connect_web", new CallbackWrapper(task));
                return;
            }
            case 2: {
                ListAudioFragment listAudioFragment = (ListAudioFragment) owner;
                ListAudioBinding listAudioBinding = listAudioFragment.binding;
                // performClick fires the action view's own listener, so this behaves like tapping
                // it directly; if binding is null this throws NullPointerException.
                listAudioBinding.actionView.performClick();
                return;
            }
            default: {
                ListPhotoFragment listPhotoFragment = (ListPhotoFragment) owner;
                ListPhotoBinding listPhotoBinding = listPhotoFragment.binding;
                // Same forwarding as the audio case, through the photo list binding.
                listPhotoBinding.actionView.performClick();
                return;
            }
        }
    }
}
