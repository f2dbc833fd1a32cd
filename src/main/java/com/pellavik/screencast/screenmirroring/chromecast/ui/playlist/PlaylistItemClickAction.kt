/*
 * Turns a tapped list position into navigation to the playlist detail screen. The position itself
 * travels as the DetailPlaylistFragmentArgs argument in the bundle.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.playlist

import app.ui.navigateSafely
import com.pellavik.screencast.screenmirroring.chromecast.R
import navargs.DetailPlaylistFragmentArgs

/**
 * Opens the tapped playlist.
 */
class PlaylistItemClickAction(private val fragment: PlaylistFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.navigateSafely(R.id.detailPlaylistFragment, DetailPlaylistFragmentArgs(position).toBundle())
    }
}
