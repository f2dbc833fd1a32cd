/*
 * Fills the screen's container with the banner configured under the "banner_other" key;
 * BannerAdHelper does the loading.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import app.utils.BannerAdHelper
import app.valtara.ui.BannerAdLoader

/** The BannerAdLoader that Koin gives the waiting screen: a "banner_other" banner. */
class OtherBannerAdLoader : BannerAdLoader {
    override fun loadBanner(activity: Activity, container: ViewGroup) {
        BannerAdHelper.loadBanner(activity, container, "banner_other")
    }
}
