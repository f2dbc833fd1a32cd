/*
 * Downloads the image at the item's path URL and decodes it to a Bitmap, whose size castImage
 * sends.
 */
package app.cast.launcher

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.pellavik.screencast.screenmirroring.chromecast.ui.browser.CastBrowserActivity
import java.net.URL

suspend fun decodeImage(activity: CastBrowserActivity, item: MediaItem) : Bitmap {
    val inputStream = URL(item.path).openConnection().inputStream
    // If the data can't be decoded, decodeStream returns null and the non-null Bitmap type makes
    // this throw.
    val bitmap: Bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
    inputStream.close()
    return bitmap
}
