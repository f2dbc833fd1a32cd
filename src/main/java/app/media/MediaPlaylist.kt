package app.media

import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem

/**
 * One folder of the folder picker: its name and the media in it.
 */
class MediaPlaylist(
    val title: String,
    val mediaItems: List<MediaItem>,
)
