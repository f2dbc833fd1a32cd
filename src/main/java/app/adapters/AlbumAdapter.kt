/*
 * Backs a list view of playlists: each row shows a playlist's title and how many media items it
 * holds, read by position from the list given at construction.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.textview.MaterialTextView
import app.media.MediaPlaylist

class AlbumAdapter(
    private val inflater: LayoutInflater,
    private val albums: List<MediaPlaylist>
) : BaseAdapter() {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A fresh row is inflated on each call; with a null root the inflated view itself is
        // returned, and apply fills it in.
        return inflater.inflate(R.layout.item_album, null, true).apply {
            findViewById<MaterialTextView>(R.id.tvAlbumName).text = getItem(position).title
            findViewById<MaterialTextView>(R.id.tvNumber).text =
                getItem(position).mediaItems.size.toString()
        }
    }

    override fun getItem(position: Int): MediaPlaylist {
        return albums[position]
    }

    override fun getCount(): Int {
        return albums.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
