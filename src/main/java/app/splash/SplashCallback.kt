/*
 * Runnable that navigates the splash fragment to homeFragment with null arguments through
 * navigateSafely. run does the same whatever kind it was built with.
 */
package app.splash

import app.ui.navigateSafely
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.SplashFragment

/**
 * Runs when the splash is done (the splash interstitial shown or skipped): opens the home screen.
 * The kind is the splash step that finished; 0 is the only one the splash uses.
 */
class SplashCallback(private val fragment: SplashFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.navigateSafely(R.id.homeFragment, null)
    }
}
