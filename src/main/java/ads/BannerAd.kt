/*
 * Lets any activity load a configured banner into a container with one call, through either the
 * BannerAd alias or the showAd extension.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import app.utils.BannerAdHelper

/** The screens' banner helper under the name some of them use: the same object as BannerAdHelper. */
typealias BannerAd = BannerAdHelper

/** Loads the banner configured under key into container (see BannerAdHelper.loadBanner). */
fun Activity.showAd(container: ViewGroup, key: String) {
    BannerAdHelper.loadBanner(this, container, key)
}
