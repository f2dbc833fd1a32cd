package app.media

import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem

/**
 * A song or other audio file: artist, length in milliseconds and the album art address.
 */
class AudioItem(
    title: String,
    path: String,
    album: String,
    val artist: String,
    val duration: Long,
    val thumb: String,
) : MediaItem(title, path, album)
