/*
 * A parcelable media entry with a title, path, album and a mutable selection flag; because this is
 * an open class rather than a data class, copy is written by hand to build a new instance with
 * chosen fields replaced.
 */
package com.pellavik.screencast.screenmirroring.chromecast.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class MediaItem(
    val title: String,
    val path: String,
    val album: String,
    var isSelected: Boolean = false,
) : Parcelable {

    fun copy(
        title: String = this.title,
        path: String = this.path,
        album: String = this.album,
        isSelected: Boolean = this.isSelected,
    ): MediaItem = MediaItem(title, path, album, isSelected)
}
