/*
 * Shows playlists as rows with a title and a media count, and reports taps by position. submitList
 * diffs each new list off the main thread. It matches rows by id and rebinds a row only when its
 * item is no longer equal to the old one.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.model.PlaylistItem

/**
 * Rows of the playlists screen: each playlist's title and how many media it holds (item_album).
 */
class PlaylistAdapter(private val onItemClick: (Int) -> Unit) :
    ListAdapter<PlaylistItem, PlaylistAdapter.PlaylistViewHolder>(diffCallback) {

    class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvAlbumName)
        val count: TextView = view.findViewById(R.id.tvNumber)
    }

    fun setItems(items: List<PlaylistItem>?) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaylistViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_album, parent, false))

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.count.text = item.listMedia.size.toString()
        // The position is read at tap time, so a row that a later diff has shifted reports where
        // it stands now. While the row is being removed it can be RecyclerView.NO_POSITION (-1),
        // and onItemClick receives that value as it is.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PlaylistItem>() {
            override fun areItemsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem) = oldItem == newItem
        }
    }
}
