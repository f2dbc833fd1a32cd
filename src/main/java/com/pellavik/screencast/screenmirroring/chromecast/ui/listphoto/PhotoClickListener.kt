/*
 * Handles a tap on a photo in the list at the given adapter position and logs it first. When
 * nothing is connected, it checks the network and then opens the connect screen with the position
 * in its arguments. Otherwise it shows an interstitial ad, and PhotoDetailNavigator then continues
 * with the same position.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto

import app.ads.AdManager
import app.analytics.Utils.eventLog
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.connect.ConnectFragmentArgs
import fragment.observers.PhotoDetailNavigator
import app.ui.CallbackWrapper
import app.ui.isNetworkConnected
import app.ui.navigateSafely
import app.ui.showNoNetworkDialog

class PhotoClickListener(private val fragment: ListPhotoFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        eventLog.logEvent(fragment.requireContext(), "event_click_select_photo_to_cast", null)
        // Only leads to the connect screen when no route is selected and the connection is known to
        // be false. A null value takes the other branch.
        if (fragment.mainViewModel.selectedRoute.value == null &&
            fragment.mainViewModel.isConnected.value == false){
            // A detached fragment has no activity, so nothing happens.
            fragment.activity?.let { context ->
                if (!isNetworkConnected(context)) {
                    fragment.showNoNetworkDialog(null)
                } else {
                    // The tapped position goes along so the connect screen can get it.
                    val args = ConnectFragmentArgs(position)
                    fragment.navigateSafely(R.id.connectFragment, args.toBundle())
                }
            }
        } else {
            // Reached when a route is selected or when isConnected is true or null.
            val activity = fragment.requireActivity()
            AdManager.getInstance(activity).showInterstitial(
                activity, "full_other", CallbackWrapper(
                    observer = PhotoDetailNavigator(fragment, position)
                )
            )
        }

    }
}
