/*
 * Shows media items as small thumbnails in a RecyclerView, each with a play icon for videos and a
 * border for selected items. The list comes in through ListAdapter's submitList and is diffed by
 * path. Selection changes count as content changes, so rows rebind when isSelected flips. Each row
 * gets a click listener built from the holder and the position at bind time, and the optional
 * callback is stored in each holder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.ui.binding.ImageRowBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import app.media.VideoItem
import app.ui.loadImage
import java.lang.NullPointerException

class SmallMediaAdapter(private val onItemClick: ((Int) -> Unit)? = null) :
    ListAdapter<MediaItem, SmallMediaAdapter.SmallMediaViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MediaItem>() {

            // Contents also compare isSelected, so toggling selection marks the contents changed and the
            // border is rebound. Items are identified by path alone.
            override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
                return (oldItem.path == newItem.path && oldItem.isSelected == newItem.isSelected)
            }

            override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
                return (oldItem.path == newItem.path)
            }
        }
    }

    override fun onBindViewHolder(holder: SmallMediaViewHolder, position: Int) {
        val mediaItem = getItem(position)
        with(holder) {
            // Visibility is set in both cases because a recycled row may still show the icon from
            // an earlier video.
            binding.iconPlay.visibility = if (mediaItem is VideoItem) View.VISIBLE else View.GONE
            binding.image.loadImage(mediaItem.path)
            // The listener gets the holder and the position as of this bind.
            binding.root.setOnClickListener(
                SmallMediaClickListener(
                    holder,
                    position
                )
            )
            // The border is shown exactly when isSelected is set, matching the isSelected check in
            // areContentsTheSame.
            binding.itemBorder.visibility = if (mediaItem.isSelected) View.VISIBLE else View.GONE
        }
    }

    class SmallMediaViewHolder(
        val binding: ImageRowBinding,
        val onItemClick: ((Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallMediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_small_media, parent, false)
        /**
         * missingId follows the lookups in the order iconPlay, image, itemBorder; for example, a
         * layout lacking image throws naming R.id.image.
         */
        var missingId = R.id.iconPlay
        val iconPlay: ImageView? = ViewBindings.findChildViewById(view, R.id.iconPlay)
        if (iconPlay != null) {
            missingId = R.id.image
            val image: ImageView? = ViewBindings.findChildViewById(view, R.id.image)
            if (image != null) {
                missingId = R.id.itemBorder
                val itemBorder: LinearLayout? = ViewBindings.findChildViewById(view, R.id.itemBorder)
                if (itemBorder != null) {
                    // The root of item_small_media must be a ConstraintLayout for this cast to
                    // succeed.
                    return SmallMediaViewHolder(
                        ImageRowBinding(view as ConstraintLayout, iconPlay, image, itemBorder),
                        onItemClick
                    )
                }
            }
        }
        /**
         * Reached only when one of the three lookups returned null.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
