/*
 * A splash fragment that checks its layout, logs a splash event and makes sure the shared
 * AdManager and AdConfigManager instances exist. It then starts a Firebase Remote Config fetch.
 * The fetch outcome is reported to a request whose callback combines the config, the ad config
 * manager and an interstitial runnable. Daily notifications are scheduled once the fetch
 * completes, whether it succeeded or failed.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.ads.AdManager
import app.ads3.AdConfigManager
import app.ads3.RemoteConfigCallback
import app.analytics.Utils
import app.config.RemoteConfig
import app.config.RemoteConfigCompleteListener
import app.config.RemoteConfigFailureListener
import app.config.RemoteConfigSuccessListener
import app.splash.SplashCallback
import remoteconfig.RemoteConfigHelper
import app.ui.setStatusBarAppearance

import app.ui.InterstitialShowRunnable
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class SplashFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_splash, container, false)
        // Verify the required child views before handing out the root layout
        var id = R.id.contentLoadingProgressBar
        // Each nested check advances id before testing, so on failure id names the first missing
        // view; for example, if the progress bar is found but imageView17 is not, the exception
        // names imageView17.
        if (view.findViewById<ProgressBar>(R.id.contentLoadingProgressBar) != null) {
            id = R.id.imageView17
            if (view.findViewById<ImageView>(R.id.imageView17) != null) {
                id = R.id.materialTextView21
                if (view.findViewById<MaterialTextView>(R.id.materialTextView21) != null) {
                    // The cast assumes the layout root is a ConstraintLayout; any other root
                    // throws ClassCastException instead.
                    return view as ConstraintLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(R.color.white, true)
        // Analytics
        Utils.logEvent(requireContext(), "osv_splash", null)

        val activity = requireActivity()
        val callback = SplashCallback(this, 0)
        // The instance is created lazily and shared process-wide, so later screens reuse the
        // instance built with the first activity that got here.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        val adManager = AdManager.instance!!
        val adLoader = InterstitialShowRunnable(adManager, activity, callback)
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val adConfigManager = AdConfigManager.instance!!
        val remoteConfig = RemoteConfig()
        val remoteConfigCallback = RemoteConfigCallback(remoteConfig, adConfigManager, activity, adLoader)
        val request = remoteConfig.createRequest()
        // The callback is attached before the fetch starts, so the listeners below always find it
        // set.
        request.callback = remoteConfigCallback

        // Fetch and activate the Firebase remote config, then notify the request
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // With 3600 seconds, a cached config younger than one hour is activated without a new
        // network fetch.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // A complete listener runs after both success and failure, so the request is always
        // notified and notifications are always scheduled.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnSuccessListener(RemoteConfigSuccessListener(request))
            .addOnFailureListener(RemoteConfigFailureListener(request))
            .addOnCompleteListener(RemoteConfigCompleteListener(request))
            // The fetched config also carries the daily reminders' schedule.
            .addOnCompleteListener { RemoteConfigHelper().scheduleDailyNotifications(activity.applicationContext) }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
