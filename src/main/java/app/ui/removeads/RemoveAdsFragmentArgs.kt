/*
 * Carries the seven boolean navigation flags of the remove-ads screen to and from a Bundle, each
 * keyed by its own property name. toBundle writes every flag and fromBundle reads each one back,
 * so a round trip gives an equal instance. Any key the bundle lacks becomes false, which is the
 * same as the constructor default.
 */
package app.ui.removeads

import android.os.Bundle

import androidx.navigation.NavArgs

data class RemoveAdsFragmentArgs(
    val isShowFlashSale: Boolean = false,
    val isShowAfterSearching: Boolean = false,
    val isShowAfterConnect: Boolean = false,
    val isShowAfterCast: Boolean = false,
    val isShowAfterRequireIap: Boolean = false,
    val isShowAdsOnFinish: Boolean = false,
    val isShowFromVipOrAds: Boolean = false
) : NavArgs {
    /**
     * All seven keys are written even when they are false, so a bundle made here passes every
     * containsKey check in fromBundle.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("isShowFlashSale", this.isShowFlashSale)
        bundle.putBoolean("isShowAfterSearching", this.isShowAfterSearching)
        bundle.putBoolean("isShowAfterConnect", this.isShowAfterConnect)
        bundle.putBoolean("isShowAfterCast", this.isShowAfterCast)
        bundle.putBoolean("isShowAfterRequireIap", this.isShowAfterRequireIap)
        bundle.putBoolean("isShowAdsOnFinish", this.isShowAdsOnFinish)
        bundle.putBoolean("isShowFromVipOrAds", this.isShowFromVipOrAds)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemoveAdsFragmentArgs {
            // The class loader is set on the passed bundle itself before anything is read from it.
            bundle.classLoader = RemoveAdsFragmentArgs::class.java.classLoader
            // Each flag falls back to false when its key is missing; for example, a bundle holding
            // only isShowAfterCast=true yields an instance whose other six flags are false.
            val isShowFlashSale = if (bundle.containsKey("isShowFlashSale")) {
                bundle.getBoolean("isShowFlashSale")
            } else {
                false
            }
            val isShowAfterSearching = if (bundle.containsKey("isShowAfterSearching")) {
                bundle.getBoolean("isShowAfterSearching")
            } else {
                false
            }
            val isShowAfterConnect = if (bundle.containsKey("isShowAfterConnect")) {
                bundle.getBoolean("isShowAfterConnect")
            } else {
                false
            }
            val isShowAfterCast = if (bundle.containsKey("isShowAfterCast")) {
                bundle.getBoolean("isShowAfterCast")
            } else {
                false
            }
            val isShowAfterRequireIap = if (bundle.containsKey("isShowAfterRequireIap")) {
                bundle.getBoolean("isShowAfterRequireIap")
            } else {
                false
            }
            val isShowAdsOnFinish = if (bundle.containsKey("isShowAdsOnFinish")) {
                bundle.getBoolean("isShowAdsOnFinish")
            } else {
                false
            }
            val isShowFromVipOrAds = if (bundle.containsKey("isShowFromVipOrAds")) {
                bundle.getBoolean("isShowFromVipOrAds")
            } else {
                false
            }
            // The arguments are positional, so their order must match the constructor's parameter
            // order or the flags would be swapped.
            return RemoveAdsFragmentArgs(
                isShowFlashSale,
                isShowAfterSearching,
                isShowAfterConnect,
                isShowAfterCast,
                isShowAfterRequireIap,
                isShowAdsOnFinish,
                isShowFromVipOrAds
            )
        }
    }
}
