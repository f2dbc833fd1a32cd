package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

import app.ads.AdManager
import app.analytics.Utils
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.connect.ConnectFragmentArgs
import listvideo.ShowVideoRunnable
import app.ui.CallbackWrapper
import app.ui.navigateSafely

internal class VideoItemClickHandler(private val fragment: ListVideoFragment) : (Int) -> Unit {

    override fun invoke(index: Int) {
        Utils.logEvent(fragment.requireContext(), "event_click_start_casting_video", null)
        // Connect only when no route is selected and the connection is known to be false; a null
        // connection value takes the playback branch. The tapped index is handed to the connect
        // screen.
        if (fragment.mainViewModel().selectedRoute.value == null && fragment.mainViewModel().isConnected.value == false) {
            val bundle = ConnectFragmentArgs(index)
            fragment.navigateSafely(R.id.connectFragment, bundle.toBundle())
        } else {
            val activity = fragment.requireActivity()
            val callback = ShowVideoRunnable(fragment, index)
            // The ad manager is created lazily with the first activity that needs it
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(activity)
            }
            // The video opens from ShowVideoRunnable, run through the interstitial callback.
            AdManager.instance!!.showInterstitial(
                activity,
                "full_other",
                CallbackWrapper(callback)
            )
        }
    }
}
