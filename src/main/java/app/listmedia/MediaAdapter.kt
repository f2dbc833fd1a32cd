/*
 * Shows AvailableMedia items in a RecyclerView, one row per entry, each with a title, a coloured
 * type tag and an image loaded by Glide. Lists handed to the ListAdapter are diffed by URL alone.
 * Each row's cast button passes its item to the onItemClick callback given at construction. Type
 * codes are 0 for image, 1 for video and 2 for audio.
 */
package app.listmedia

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.pellavik.screencast.screenmirroring.chromecast.R
import databinding.ItemAvailableMediaBinding

internal class MediaAdapter(
    private val context: Context,
    private val onItemClick: (AvailableMedia) -> Unit
) : ListAdapter<AvailableMedia, MediaAdapter.MediaViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ItemAvailableMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets the constructor's context, not the parent's, and later uses it to
        // resolve tag colours.
        return MediaViewHolder(context, binding, onItemClick)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // The listener is reset on every bind, so a recycled row reports the item it currently
            // shows.
            buttonCast.setOnClickListener {
                holder.onClick.invoke(item)
            }
            titleMedia.text = item.title
            // Any other type value sets only the title and leaves the tag and image as the row
            // last had them.
            when (item.type) {
                1 -> {
                    tagImage.text = "video"
                    tagImage.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.color_tag_video))
                    // Videos show their thumbnail when one is present, else the media itself.
                    Glide.with(imageMedia)
                        .load((item.thumb?.takeIf { it.isNotEmpty() } ?: item.url).replace("http://", "https://"))
                        .thumbnail(Glide.with(imageMedia).asDrawable().centerCrop())
                        .placeholder(R.drawable.image_place_holder)
                        .into(imageMedia)
                }

                2 -> {
                    tagImage.text = "audio"
                    tagImage.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.color_tag_audio))
                    // Audio and image rows load url as given, without the https rewrite.
                    Glide.with(imageMedia)
                        .load(item.url)
                        .thumbnail(Glide.with(imageMedia).asDrawable().centerCrop())
                        .placeholder(R.drawable.ic_layout_audio_square)
                        .into(imageMedia)
                }

                0 -> {
                    tagImage.text = "image"
                    tagImage.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.color_tag_image))
                    Glide.with(imageMedia)
                        .load(item.url)
                        .thumbnail(Glide.with(imageMedia).asDrawable().centerCrop())
                        .placeholder(R.drawable.image_place_holder)
                        .into(imageMedia)
                }
            }
        }
    }

    internal class MediaViewHolder(
        val context: Context,
        val binding: ItemAvailableMediaBinding,
        @JvmField
        val onClick: (AvailableMedia) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    private class MediaDiffCallback : DiffUtil.ItemCallback<AvailableMedia>() {
        override fun areItemsTheSame(old: AvailableMedia, new: AvailableMedia): Boolean {
            // Both checks compare only url, so an entry whose title, type or thumb changed under
            // the same URL is not rebound.
            return old.url == new.url
        }

        override fun areContentsTheSame(old: AvailableMedia, new: AvailableMedia): Boolean {
            return old.url == new.url
        }
    }

    companion object {
        private val diffCallback = MediaDiffCallback()
    }
}
