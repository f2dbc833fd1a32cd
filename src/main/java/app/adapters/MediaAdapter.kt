/*
 * Shows photos and videos as grid items in a RecyclerView, taking the list through setItems and
 * diffing it by path. Each row loads its image from the item's path and shows the duration block
 * only for VideoItem entries. Each row also gets a click listener built from the holder and the
 * position at bind time. The click callback is optional, defaults to null, and is stored in every
 * holder alongside its binding.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.utils.TimeUtils
import app.ui.binding.ItemMediaBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.google.android.material.textview.MaterialTextView
import app.media.VideoItem
import app.ui.loadImage
import java.lang.NullPointerException

class MediaAdapter(private val onItemClick: ((Int) -> Unit)? = null) :
    ListAdapter<MediaItem, MediaAdapter.MediaViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks compare only path, so a replacement item with the same path is not rebound,
         * even if its duration or type changed.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<MediaItem>() {

            override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
                return (oldItem.path == newItem.path)
            }

            override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
                return (oldItem.path == newItem.path)
            }
        }
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // getItem reads the current list; position indexes into it at bind time.
        val mediaItem = getItem(position)
        with(holder) {
            // Only VideoItem entries show layoutVideoInfo and the duration text; other items hide
            // it, as a reused row may have shown a video.
            if (mediaItem is VideoItem) {
                binding.layoutVideoInfo.visibility = View.VISIBLE
                binding.tvDuration.text = TimeUtils.formatDuration(mediaItem.duration)
            } else {
                binding.layoutVideoInfo.visibility = View.GONE
            }
            // The image is loaded on every bind whether or not the item is a video, since both
            // kinds are drawn from path.
            binding.imagePhoto.loadImage(mediaItem.path)
            // The listener receives the position as it was when this row was bound, together with
            // the holder.
            binding.root.setOnClickListener(
                MediaClickListener(
                    holder,
                    position
                )
            )
        }
    }

    /** submitList under the name the playlist screen calls. */
    fun setItems(items: List<MediaItem>?) = submitList(items)

    class MediaViewHolder(
        val binding: ItemMediaBinding,
        val onItemClick: ((Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        // missingId is set to each id right before its lookup, in the order imagePhoto, ivIsVideo,
        // layoutVideoInfo, tvDuration, view; the first null lookup ends the chain, and its id is
        // named in the thrown message.
        var missingId = R.id.imagePhoto
        val imagePhoto: ImageView? = ViewBindings.findChildViewById(view, R.id.imagePhoto)
        if (imagePhoto != null) {
            missingId = R.id.ivIsVideo
            val ivIsVideo: ImageView? = ViewBindings.findChildViewById(view, R.id.ivIsVideo)
            if (ivIsVideo != null) {
                missingId = R.id.layoutVideoInfo
                val layoutVideoInfo: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.layoutVideoInfo)
                if (layoutVideoInfo != null) {
                    missingId = R.id.tvDuration
                    val tvDuration: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.tvDuration)
                    if (tvDuration != null) {
                        missingId = R.id.view
                        // The child with id view is held as divider in the binding.
                        val divider: View? = ViewBindings.findChildViewById(view, R.id.view)
                        if (divider != null) {
                            // The root of item_media must be a ConstraintLayout; the root and the
                            // five children form the ItemMediaBinding, which goes into the holder
                            // together with the callback.
                            return MediaViewHolder(
                                ItemMediaBinding(
                                    view as ConstraintLayout,
                                    imagePhoto,
                                    ivIsVideo,
                                    layoutVideoInfo,
                                    tvDuration,
                                    divider
                                ),
                                onItemClick
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null; for example, a layout without layoutVideoInfo
        // throws naming R.id.layoutVideoInfo.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
