/*
 * Sets up process-wide services once at start-up: static handles to the application, analytics,
 * the ad SDKs, Koin dependency injection with the app and premium modules, time-zone data and a
 * shared WebMirrorState. A single AdsConfiguration is built first and shared through
 * ChannelSupport.pool and AdsInitializer, and the AppLovin and StartApp SDKs then read their
 * settings from its fields. Koin has to be running before any activity resolves a view model such
 * as PremiumViewModel.
 */
package com.pellavik.screencast.screenmirroring.chromecast

import android.app.Application
import android.content.Context
import android.util.Log
import http.ChannelSupport
import ads2.AdsInitializer
import app.ads3.AdsConfiguration
import app.billing.PremiumModules.premiumModule
import app.cast.appModule
import app.valtara.ui.WebMirrorState
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.flurry.android.FlurryAgent
import com.jakewharton.threetenabp.AndroidThreeTen
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

open class MainApplication : Application() {

    companion object {
        /**
         * Both are assigned in onCreate, so code that reads them before the application object is
         * created gets null.
         */
        var instance: MainApplication? = null

        var appContext: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        FlurryAgent.Builder()
            .withLogEnabled(true)
            .withLogLevel(Log.VERBOSE)
            .build(this, "FLURRY_API_KEY")

        val configuration = AdsConfiguration()
            .apply {
                // Setting enableKey to a non-blank value here makes the AppLovin block below pass
                // its isNotBlank check.
                enableKey = "enable"
            }

        ChannelSupport.pool = configuration
        AdsInitializer.initialize(this, configuration)

        // Any exception from the AppLovin setup is printed and start-up goes on to the StartApp
        // and Koin steps.
        try {
            configuration.enableKey?.let {
                if (it.isNotBlank()) {
                    AppLovinSdk.getInstance(this).mediationProvider = AppLovinMediationProvider.MAX
                    AppLovinSdk.initializeSdk(this) { }
                    AppLovinSdk.getInstance(this).settings.setTestDeviceAdvertisingIds(emptyList())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Consent is recorded as given, stamped with the current time, before StartAppSDK.init
        // runs.
        StartAppSDK.setUserConsent(
            this, "pas", System.currentTimeMillis(), true
        )
        // Test ads are switched on or off by the configuration's isDebug value.
        StartAppSDK.setTestAdsEnabled(configuration.isDebug)
        StartAppSDK.init(this, configuration.startAppId, false)
        StartAppAd.disableSplash()
        StartAppAd.disableAutoInterstitial()

        startKoin {
            // Koin 3.1 measures start-up time with a kotlin.time API that the current Kotlin runtime no
            // longer has; that measurement runs only when logging at INFO or below.
            androidLogger(Level.ERROR)
            androidContext(this@MainApplication)
            modules(appModule)
            modules(premiumModule)
        }

        AndroidThreeTen.init(this)

        // Guarded so an existing WebMirrorState is kept rather than replaced.
        if (WebMirrorState.instance == null) {
            WebMirrorState.instance = WebMirrorState(this@MainApplication)
        }
    }

}
