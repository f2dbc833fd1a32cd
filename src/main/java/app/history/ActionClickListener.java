/*
 * Sends one click to one of three owners. It can dismiss the delete-history dialog, or leave the
 * web mirror activity, either at once or through a waiting dialog. Otherwise it logs a connect
 * event and hands a fragment action to the ad manager along with an interstitial request.
 */
package app.history;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.analytics.Utils;
import app.common.FragmentAction;
import app.valtara.ui.WebMirrorState;
import app.valtara.ui.ExitWaitingDialog;
import app.valtara.ui.FinishActivityAction;
import app.ui.CallbackWrapper;

import com.veltelix.webmirror.WebValtaRaActivity;
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment;

/**
 * The action value picks the owner type: 0 DeleteHistoryDialog, 1 WebValtaRaActivity,
 * anything else ConnectFragment. A wrong owner throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ActionClickListener(Object owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0: {
                DialogFragment dialog = (DeleteHistoryDialog) owner;
                dialog.dismiss();
                return;
            }
            case 1: {
                WebValtaRaActivity webValtaRaActivity = (WebValtaRaActivity) owner;
                // WebMirrorState is a shared singleton. While canExit is false, finishing is
                // passed to ExitWaitingDialog, which holds a FinishActivityAction wrapping this
                // activity.
                if (WebMirrorState.getInstance().canExit) {
                    webValtaRaActivity.finish();
                    return;
                } else {
                    new ExitWaitingDialog(new FinishActivityAction(webValtaRaActivity)).show(webValtaRaActivity.getSupportFragmentManager(), "ExitWaitingDialogFragment");
                    return;
                }
            }
            default: {
                ConnectFragment connectFragment = (ConnectFragment) owner;
                Utils.eventLog.logEvent(connectFragment.requireContext(), "event_click_connect_web", null);
                FragmentActivity activity = connectFragment.requireActivity();
                FragmentAction fragmentAction = new FragmentAction(connectFragment, 5);
                // AdManager.instance is created on first use with the current activity and reused
                // on later clicks.
                AdManager adManager = AdManager.instance;
                if (adManager == null) {
                    adManager = new AdManager(activity);
                    AdManager.instance = adManager;
                }
                // FragmentAction code 5 is handed to the ad manager, wrapped in CallbackWrapper,
                // under the placement key "full_connect_web".
                adManager.showInterstitial(activity, "full_connect_web", new CallbackWrapper(fragmentAction));
                return;
            }
        }
    }
}
