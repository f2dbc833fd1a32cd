/*
 * Lets code outside the activity reach its shared view model and hand it media items to cast.
 */
package app.cast

import app.viewmodel.MainViewModel
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem

/** An activity that casts each media item its view model is given. */
interface CastMediaHost {
    val viewModel: MainViewModel

    fun onMediaItemAvailable(mediaItem: MediaItem)
}
