package media

import android.app.Activity
import app.media.PhotoItem
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem

/**
 * Each loader queries the device media store and returns the rows wrapped in pk.b_2.
 */
interface MediaSource {
    fun loadVideos(activity: Activity): pk.b_2<List<MediaItem>>
    fun loadImages(activity: Activity): pk.b_2<List<MediaItem>>
    fun loadAudios(activity: Activity): pk.b_2<List<PhotoItem>>
}
