package dao

import com.pellavik.screencast.screenmirroring.chromecast.model.PlaylistItem

/**
 * Reads and writes the PlaylistItem table of PlaylistDatabase. Not for the main thread.
 */
interface PlaylistDao {
    /** Every playlist, in id order. */
    fun getAll(): List<PlaylistItem>

    /** Adds the playlist, or replaces the one with its id. */
    fun insert(item: PlaylistItem)
}
