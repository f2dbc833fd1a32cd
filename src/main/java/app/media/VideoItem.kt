package app.media

import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem

/**
 * A video of the phone or of a web page: its length in milliseconds and, for web videos, the
 * thumbnail address.
 */
class VideoItem(
    title: String,
    path: String,
    album: String,
    val duration: Long,
    isSelected: Boolean = false,
    @JvmField val thumbnail: String? = null,
) : MediaItem(title, path, album, isSelected)
