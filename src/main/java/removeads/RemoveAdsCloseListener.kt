/*
 * On click, sets the fragment result when the screen's arguments ask for an ad on finish, then
 * runs the screen's leave action. The result is always set before that action runs.
 */
package removeads

import android.view.View
import androidx.core.os.bundleOf
import app.analytics.Utils
import app.ui.removeads.RemoveAdsFragmentAction
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment

/**
 * The close button leaves the remove-ads screen. When the screen was opened to show an ad once it
 * ends (isShowAdsOnFinish), the screen below is told so under REQUEST_KEY_SHOW_ADS_ON_FINISH.
 */
class RemoveAdsCloseListener(private val fragment: RemoveAdsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // With the flag false, only the leave action runs and no result is sent.
        if (fragment.args.isShowAdsOnFinish) {
            Utils.setFragmentResult(
                fragment,
                "REQUEST_KEY_SHOW_ADS_ON_FINISH",
                bundleOf("isShowAdsOnFinish" to true)
            )
        }
        RemoveAdsFragmentAction(fragment).invoke()
    }
}
