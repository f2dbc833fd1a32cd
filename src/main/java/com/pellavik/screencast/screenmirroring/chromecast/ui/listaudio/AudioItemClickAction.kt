package com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio

import app.ads.AdManager
import app.analytics.Utils
import app.connect.ConnectFragmentArgs
import model.MediaAudio
import app.ui.CallbackWrapper
import ui.NetworkUtils
import app.ui.listeners.AudioNavigationTask
import ui.navigateSafely
import ui.showNoNetworkDialog
import com.pellavik.screencast.screenmirroring.chromecast.R

/**
 * Click handler for an audio row, invoked with the tapped item and its list position.
 */
class AudioItemClickAction(private val fragment: ListAudioFragment) : Function2<MediaAudio, Int, Unit> {
    override fun invoke(audio: MediaAudio, position: Int) {
        Utils.utf8Validator.logEvent(fragment.requireContext(), "event_click_select_audio_to_cast", null)
        // Only goes to device selection when no route is selected and isCasting is explicitly
        // false; a null isCasting takes the ad branch.
        if (fragment.mainViewModel.selectedRoute.value == null && fragment.mainViewModel.isCasting.value == false) {
            // With no attached activity the click does nothing beyond the logged event.
            fragment.activity?.let {
                if (NetworkUtils.isNetworkConnected(it)) {
                    fragment.navigateSafely(
                        R.id.connectFragment,
                        ConnectFragmentArgs(position).toBundle()
                    )
                } else {
                    fragment.showNoNetworkDialog(null)
                }
            }
        } else {
            fragment.requireActivity()
                .let { activity ->
                    AdManager.getInstance(activity)
                        .showInterstitial(activity, "full_other", CallbackWrapper(AudioNavigationTask(
                            fragment,position)))
                }
        }
    }


}
