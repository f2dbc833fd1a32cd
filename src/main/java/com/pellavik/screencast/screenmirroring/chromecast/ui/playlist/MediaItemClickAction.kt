/*
 * Maps a tapped position to the fragment's media item and passes it to selectMedia; a position
 * with no item is ignored.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.playlist

/**
 * Casts the tapped media of the playlist.
 */
class MediaItemClickAction(private val fragment: DetailPlaylistFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.mediaItem(position)?.let { fragment.mainViewModel.selectMedia(it) }
    }
}
