/*
 * Declares how an ad is loaded from item details and shown in a native ad view.
 */
package ads

import android.content.Context
import com.veltelix.ads.NativeAdView

interface AdLoader {
    fun loadAd(context: Context, title: String, url: String, type: Int, thumb: String?)
    fun showNativeAd(context: Context, nativeAdView: NativeAdView)
}
