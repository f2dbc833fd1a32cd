package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import androidx.recyclerview.widget.v_2
import b2.h_2
import app.ui.binding.ImageRowBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import app.media.VideoItem
import app.ui.loadImage
import java.lang.NullPointerException

class SmallMediaAdapter(private val onItemClick: ((Int) -> Unit)? = null) :
    v_2<MediaItem, SmallMediaAdapter.SmallMediaViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : n_2.d_2<MediaItem>() {

            // a also compares isSelected, so toggling selection marks the contents changed and the
            // border is rebound. b identifies items by path alone.
            override fun a(oldItem: MediaItem, newItem: MediaItem): Boolean {
                return (oldItem.path == newItem.path && oldItem.isSelected == newItem.isSelected)
            }

            override fun b(oldItem: MediaItem, newItem: MediaItem): Boolean {
                return (oldItem.path == newItem.path)
            }
        }
    }

    override fun onBindViewHolder(holder: SmallMediaViewHolder, position: Int) {
        val mediaItem = a.f[position]
        with(holder) {
            // Both branches set visibility, so a recycled holder never keeps the play icon from a
            // previous item.
            binding.iconPlay.visibility = if (mediaItem is VideoItem) View.VISIBLE else View.GONE
            binding.image.loadImage(mediaItem.path)
            // Only the position is captured for the click; onItemClick may be null.
            binding.root.setOnClickListener(
                SmallMediaClickListener(
                    holder,
                    position
                )
            )
            // The border is shown exactly when isSelected is set, matching the isSelected check in
            // a.
            binding.itemBorder.visibility = if (mediaItem.isSelected) View.VISIBLE else View.GONE
        }
    }

    class SmallMediaViewHolder(
        val binding: ImageRowBinding,
        val onItemClick: ((Int) -> Unit)?
    ) : RecyclerView.d0_2(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallMediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_small_media, parent, false)
        /**
         * Set just before each lookup, so the exception names the first view missing. Order:
         * iconPlay, image, itemBorder.
         */
        var missingId = R.id.iconPlay
        val iconPlay: ImageView? = h_2.r(view, R.id.iconPlay)
        if (iconPlay != null) {
            // image is looked up through the ID in com.applovin.sdk.R, which must match the image
            // view in item_small_media.
            missingId = com.applovin.sdk.R.id.image
            val image: ImageView? = h_2.r(view, com.applovin.sdk.R.id.image)
            if (image != null) {
                missingId = R.id.itemBorder
                val itemBorder: LinearLayout? = h_2.r(view, R.id.itemBorder)
                if (itemBorder != null) {
                    // Throws ClassCastException if the root of item_small_media is not a
                    // ConstraintLayout.
                    return SmallMediaViewHolder(
                        ImageRowBinding(view as ConstraintLayout, iconPlay, image, itemBorder),
                        onItemClick
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
