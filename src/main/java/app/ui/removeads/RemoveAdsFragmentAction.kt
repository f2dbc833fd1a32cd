/*
 * A no-argument callback that pops the remove-ads fragment off the back stack through
 * popBackStackSafely when invoked.
 */
package app.ui.removeads

import app.ui.popBackStackSafely

import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment

import kotlin.jvm.internal.Lambda

class RemoveAdsFragmentAction(private val fragment: RemoveAdsFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.popBackStackSafely()
    }
}
