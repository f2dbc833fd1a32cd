/*
 * When an audio entry is tapped, this logs an analytics event and then takes one of two paths. It
 * either sends the user to the device-connection screen, carrying the tapped position in
 * ConnectFragmentArgs, or shows the "full_other" interstitial through AdManager, wrapping an
 * AudioNavigationTask for the same fragment and position in a CallbackWrapper. The path depends on
 * MainViewModel's selectedRoute and isConnected values at the moment of the tap.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio

import app.ads.AdManager
import app.analytics.Utils
import app.connect.ConnectFragmentArgs
import app.media.AudioItem as MediaAudio
import app.ui.CallbackWrapper
import app.ui.isNetworkConnected
import app.ui.listeners.AudioNavigationTask
import app.ui.navigateSafely
import app.ui.showNoNetworkDialog
import com.pellavik.screencast.screenmirroring.chromecast.R

class AudioItemClickAction(private val fragment: ListAudioFragment) : Function2<MediaAudio, Int, Unit> {
    override fun invoke(audio: MediaAudio, position: Int) {
        Utils.eventLog.logEvent(fragment.requireContext(), "event_click_select_audio_to_cast", null)
        // Only goes to device selection when no route is selected and isConnected is explicitly
        // false; a null isConnected takes the ad branch.
        if (fragment.getMainViewModel().selectedRoute.value == null && fragment.getMainViewModel().isConnected.value == false) {
            // If the fragment has no activity, nothing happens in this branch, not even the
            // no-network dialog.
            fragment.activity?.let {
                if (isNetworkConnected(it)) {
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
