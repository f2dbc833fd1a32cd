/*
 * Immutable playlist record that holds an id, a title and its media items.
 */
package com.pellavik.screencast.screenmirroring.chromecast.model

import androidx.annotation.Keep

@Keep
data class PlaylistItem(
    val id: Long,
    val title: String,
    val listMedia: List<MediaItem>
) {
    /**
     * Each parameter defaults to the current value, so updateListMedia(newMediaList = x) returns a
     * copy that differs only in its media; the receiver is left unchanged.
     */
    fun updateListMedia(
        id: Long = this.id,
        title: String = this.title,
        newMediaList: List<MediaItem> = this.listMedia
    ): PlaylistItem {
        return PlaylistItem(
            id = id,
            title = title,
            listMedia = newMediaList
        )
    }
}
