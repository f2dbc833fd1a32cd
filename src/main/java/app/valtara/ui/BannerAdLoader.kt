/*
 * Contract for loading a banner ad into a container view inside an activity.
 */
package app.valtara.ui

import android.app.Activity
import android.view.ViewGroup

interface BannerAdLoader {
    fun loadBanner(activity: Activity, container: ViewGroup)
}
