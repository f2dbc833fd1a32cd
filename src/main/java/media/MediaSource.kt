package media

import android.app.Activity
import io.reactivex.Single
import app.media.AudioItem
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem

/**
 * Each loader queries the device media store and returns the rows wrapped in a Single.
 */
interface MediaSource {
    fun loadVideos(activity: Activity): Single<List<MediaItem>>
    fun loadImages(activity: Activity): Single<List<MediaItem>>
    fun loadAudios(activity: Activity): Single<List<AudioItem>>
}
