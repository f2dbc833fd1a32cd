/*
 * Shows the dislike dialog for the playable page's ad material v, creating the DislikeDialogHelper
 * on the first click.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity;

import dislike.DislikeDialogHelper;

public final class PlayableDislikeClickListener implements android.view.View.OnClickListener {
    public final TTPlayableLandingPageActivity activity;

    public PlayableDislikeClickListener(TTPlayableLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Nothing happens without v or while the activity is finishing.
        if (this.activity.v != null && !this.activity.isFinishing()) {
            // j is stored on the activity, so later clicks reuse the same helper and its dialog.
            if (this.activity.j == null) {
                this.activity.j = new DislikeDialogHelper(this.activity, this.activity.v);
            }

            this.activity.j.showDislikeDialog();
        }
    }
}
