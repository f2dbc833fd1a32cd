package com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto

import app.ads.AdManager
import analytics.utf8Validator
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.connect.ConnectFragmentArgs
import fragment.observers.PhotoDetailNavigator
import app.ui.CallbackWrapper
import ui.NetworkUtils
import ui.navigateSafely
import ui.showNoNetworkDialog

/**
 * Handles a tap on a photo at the given adapter position.
 */
class PhotoClickListener(private val fragment: ListPhotoFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        utf8Validator.logEvent(fragment.requireContext(), "event_click_select_photo_to_cast", null)
        // Only leads to the connect screen when no route is selected and scanning is known to be
        // false. A null scanning value takes the other branch.
        if (fragment.mainViewModel.selectedRoute.value == null &&
            fragment.mainViewModel.isScanning.value == false){
            fragment.activity?.let { context ->
                if (!NetworkUtils.isNetworkConnected(context)) {
                    showNoNetworkDialog(fragment, null)
                } else {
                    val args = ConnectFragmentArgs(position)
                    navigateSafely(fragment, R.id.connectFragment, args.toBundle())
                }
            }
        } else {
            val activity = fragment.requireActivity()
            // The detail screen opens for this position through the interstitial callback.
            AdManager.getInstance(activity).showInterstitial(
                activity, "full_other", CallbackWrapper(
                    observer = PhotoDetailNavigator(fragment, position)
                )
            )
        }

    }
}
