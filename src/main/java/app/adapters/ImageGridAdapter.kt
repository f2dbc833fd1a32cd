/*
 * Displays media items as centre-cropped images in a RecyclerView, loading each one from its path
 * with Glide. onCreateViewHolder builds a bare ImageView with full-size layout params and side
 * margins. onBindViewHolder starts a Glide load into that view for the item at the bound position,
 * and diffCallback matches items by path.
 */
package app.adapters

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.ui.dpToPx

class ImageGridAdapter :
    ListAdapter<MediaItem, ImageGridAdapter.ImageViewHolder>(diffCallback) {

    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ImageViewHolder {
        /**
         * The ImageView is created in code rather than inflated, so it is itself the holder's root
         * view.
         */
        val view = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val lp = ViewGroup.MarginLayoutParams(
            MATCH_PARENT,
            MATCH_PARENT
        ).apply {
            val m = parent.context.dpToPx()
            setMargins(m, 0, m, 0)
        }
        view.layoutParams = lp
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, pos: Int) {
        val item = getItem(pos)
        holder.imageView.run {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Loading into the same ImageView on rebind replaces its earlier Glide request. The
            // CenterCrop transform crops the bitmap to fit the view, and a separate thumbnail
            // request is set with sizeMultiplier 0.1.
            Glide
                .with(this)
                .load(item.path)
                .thumbnail(
                    Glide.with(this)
                        .asDrawable()
                        .sizeMultiplier(0.1f)
                )
                .apply(
                    RequestOptions()
                        .transform(CenterCrop())
                )
                .into(holder.imageView)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MediaItem>() {
            // The same path means the same item; contents use full equality, so a change in any
            // compared field triggers a rebind.
            override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
                return oldItem.path == newItem.path
            }

            override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
