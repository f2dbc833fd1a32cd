/*
 * Implements AdLoader so that loadAd starts CastBrowserActivity carrying the title, URL, type and
 * thumbnail as extras, while showNativeAd passes the view to BannerAdHelper under a fixed key.
 */
package app.cast.launcher

import android.content.Context
import android.content.Intent
import ads.AdLoader
import app.utils.BannerAdHelper
import com.veltelix.ads.NativeAdView
import com.pellavik.screencast.screenmirroring.chromecast.ui.browser.CastBrowserActivity

class BrowserLauncher : AdLoader {
    override fun loadAd(context: Context, title: String, url: String, type: Int, thumb: String?) {
        val intent = Intent(context, CastBrowserActivity::class.java).apply {
            putExtra("EXTRA_MEDIA_URL", url)
            putExtra("EXTRA_MEDIA_TITLE", title)
            putExtra("EXTRA_MEDIA_TYPE", type)
            // The thumb extra is put even when thumb is null, so the receiver reads null under
            // this key.
            putExtra("EXTRA_MEDIA_THUMB", thumb)
        }
        context.startActivity(intent)
    }

    override fun showNativeAd(
        context: Context,
        nativeAdView: NativeAdView
    ) {
        BannerAdHelper.loadNativeAd(context, nativeAdView, "native_other")
    }
}
