/*
 * Handles clicks for three fragment owners chosen by the action code. Code 0 takes a
 * HistoryFragment, logs the click and opens a delete confirm dialog. Code 1 takes a
 * PlaybackVideoFragment, logs the click and calls selectAdjacentItem(1). Any other value takes a
 * RemoveAdsFragment and opens the terms page in a browser. An owner that doesn't match its code
 * throws ClassCastException.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment;
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment;

import app.analytics.Utils;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment owner;

    public DialogClickListener(Fragment owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0: {
                HistoryFragment historyFragment = (HistoryFragment) owner;
                Utils.eventLog.logEvent(historyFragment.requireContext(), "event_click_delete_history_web", null);
                // The delete dialog opens only when isAdded() is true and isStateSaved() is false. Otherwise the
                // click is only logged.
                if (historyFragment.isAdded() && !historyFragment.isStateSaved()) {
                    // The dialog holds a ClearHistoryAction bound to this fragment and is shown on
                    // the parent fragment manager with no tag.
                    new DeleteHistoryDialog(new ClearHistoryAction(historyFragment)).show(historyFragment.getParentFragmentManager(), null);
                    return;
                }
                return;
            }
            case 1: {
                PlaybackVideoFragment playbackVideoFragment = (PlaybackVideoFragment) owner;
                Utils.eventLog.logEvent(playbackVideoFragment.requireContext(), "event_click_next_video", null);
                playbackVideoFragment.selectAdjacentItem(1);
                return;
            }
            default: {
                RemoveAdsFragment removeAdsFragment = (RemoveAdsFragment) owner;
                Context context = removeAdsFragment.requireContext();
                // If no activity can handle the VIEW intent, startActivity throws; the stack trace
                // is printed and the click does nothing else.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-terms.example/term-and-condition.php")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
