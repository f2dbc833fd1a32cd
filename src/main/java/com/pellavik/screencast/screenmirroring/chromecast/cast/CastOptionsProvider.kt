/*
 * Supplies the Cast framework with one fixed configuration: a receiver application ID, default
 * launch and notification options, and media options that route notification actions to the
 * framework's own MediaIntentReceiver with no expanded controller activity. No session providers
 * are added beyond the framework's own.
 */
package com.pellavik.screencast.screenmirroring.chromecast.cast

import android.content.Context

import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * Provides the Cast options used by the Cast framework.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(ctx: Context): CastOptions {
        val listOfSupportedNamespaces: MutableList<String> = ArrayList()

        val launchOptions = LaunchOptions()
        val optionsNotificationBuilder = NotificationOptions.Builder()
        val notificationOptions = optionsNotificationBuilder.build()

        val mediaIntentReceiverClassName: String = "com.google.android.gms.cast.framework.media.MediaIntentReceiver"
        // With no expanded controller activity, tapping the media notification has no full-screen
        // controller to open.
        val expandedControllerActivityClassName: String? = null

        val mediaOptions = CastMediaOptions(mediaIntentReceiverClassName, expandedControllerActivityClassName, null, notificationOptions, false, true)

        return CastOptions("CC1AD845", listOfSupportedNamespaces, false, launchOptions, true, mediaOptions, true, 0.05000000074505806, false, false, false, ArrayList<String>())
    }

    override fun getAdditionalSessionProviders(ctx: Context): List<SessionProvider>? {
        // Returning null registers no extra session providers, so only Cast sessions are managed.
        return null
    }

}
