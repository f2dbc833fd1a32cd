/*
 * Three deferred actions share one Runnable, selected by type code. Type 0 clears the web-cast
 * instruction flag and pops back to a connect screen, trying one destination id and then the
 * other. Type 1 shows the "full_back" interstitial from the video list with a ShowAdCallback as
 * its callback. Any other type runs a DelayedRunnable's action unless it has already run through
 * here, then cancels its pending timeout.
 */
package app.vellazo;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;

import app.ui.CallbackWrapper;
import app.ui.DelayedRunnable;
import app.ui.FragmentExtensionsKt;

import listeners.ShowAdCallback;

import com.pellavik.screencast.screenmirroring.chromecast.R;
import com.pellavik.screencast.screenmirroring.chromecast.ui.instruction.WebCastInstructionFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.ListVideoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedActionRunnable implements Runnable {
    public final int type;
    /**
     * Typed Object because the default branch receives a DelayedRunnable, not a Fragment.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                WebCastInstructionFragment webCastInstructionFragment = (WebCastInstructionFragment) this.target;
                Intrinsics.checkNotNullParameter(webCastInstructionFragment, "this$0");
                // The web-cast wait (set when the screen opened) ends before the screen is left.
                webCastInstructionFragment.getMainViewModel().setInstructionScreen(false);
                // connectFragment2 is tried only when popping to connectFragment returns false.
                if (FragmentExtensionsKt.popBackStackToId(webCastInstructionFragment, R.id.connectFragment, true)) {
                    return;
                }
                FragmentExtensionsKt.popBackStackToId(webCastInstructionFragment, R.id.connectFragment2, true);
                return;
            case 1:
                ListVideoFragment listVideoFragment = (ListVideoFragment) this.target;
                Intrinsics.checkNotNullParameter(listVideoFragment, "this$0");
                FragmentActivity fragmentActivity = listVideoFragment.requireActivity();
                ShowAdCallback showAdCallback = new ShowAdCallback(listVideoFragment, 1);
                // Same lazy creation of the shared AdManager as in AdBackRunnable, keyed on a null
                // instance.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(fragmentActivity);
                }
                AdManager adManager = AdManager.instance;
                Intrinsics.checkNotNull(adManager);
                adManager.showInterstitial(fragmentActivity, "full_back", new CallbackWrapper(showAdCallback));
                return;
            default:
                DelayedRunnable delayedRunnable = (DelayedRunnable) this.target;
                Intrinsics.checkNotNullParameter(delayedRunnable, "this$0");
                // The executed flag makes a repeated run a no-op.
                if (delayedRunnable.executed) {
                    return;
                }
                delayedRunnable.action.run();
                // executed is set only after the action returns, so an exception from the action
                // leaves it false and the timeout still scheduled.
                delayedRunnable.executed = true;
                // Removing timeoutRunnable from the shared handler keeps the timeout path from
                // firing after the action has run.
                delayedRunnable.handler.removeCallbacks(delayedRunnable.timeoutRunnable);
                return;
        }
    }

    public DelayedActionRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
