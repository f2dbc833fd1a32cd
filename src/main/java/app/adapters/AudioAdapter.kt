/*
 * Shows audio items as cards in a RecyclerView, with the list handed in through setItems and
 * diffed by DiffUtil on path and title. onCreateViewHolder inflates item_audio and looks up its
 * three child views by hand. onBindViewHolder fills in the title, the formatted duration and the
 * thumbnail, and attaches a click listener built from the holder, the item and the position. The
 * onItemClick callback given to the adapter is stored in every holder it creates.
 */
package app.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.utils.TimeUtils
import app.ui.binding.CardBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.media.AudioItem
import app.ui.loadAudioThumbnail
import java.lang.NullPointerException

class AudioAdapter(private val onItemClick: (AudioItem, Int) -> Unit) :
    ListAdapter<AudioItem, AudioAdapter.AudioViewHolder>(diffCallback) {

    companion object {
        /**
         * Contents compare only titles and items only paths, so changes to duration or thumb alone are not
         * picked up by these checks.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<AudioItem>() {

            override fun areContentsTheSame(oldItem: AudioItem, newItem: AudioItem): Boolean {
                return (oldItem.title == newItem.title)
            }

            override fun areItemsTheSame(oldItem: AudioItem, newItem: AudioItem): Boolean {
                return (oldItem.path == newItem.path)
            }
        }
    }

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        // getItem reads the list currently held by the base adapter; position indexes into it at bind
        // time.
        val photoItem = getItem(position)
        with(holder) {
            // The item's title goes to subtitle and the formatted duration goes to title, so the
            // binding's field names do not match what they show.
            binding.subtitle.text = photoItem.title
            binding.card.setOnClickListener(AudioClickListener(holder, photoItem, position))
            binding.title.text = TimeUtils.formatDuration(photoItem.duration)
            binding.imageAudio.loadAudioThumbnail(Uri.parse(photoItem.thumb), true)
        }
    }

    /** submitList under the name MediaListObserver calls. */
    fun setItems(items: List<AudioItem>?) = submitList(items)

    class AudioViewHolder(
        val binding: CardBinding,
        val onItemClick: (AudioItem, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
        // missingId ends up naming the first view found absent, checked in the order imageAudio,
        // tvDuration, tvTitle; for example, a layout lacking only tvDuration ends with missingId
        // set to R.id.tvDuration, and the message names that id.
        var missingId = R.id.imageAudio
        val imageAudio: ImageView? = ViewBindings.findChildViewById(view, R.id.imageAudio)
        if (imageAudio != null) {
            val tvDuration: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.tvDuration)
            if (tvDuration != null) {
                val tvTitle: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                if (tvTitle != null) {
                    // The root of item_audio must be a MaterialCardView, or this cast throws
                    // before the holder is built.
                    return AudioViewHolder(
                        CardBinding(view as MaterialCardView, imageAudio, tvDuration, tvTitle),
                        onItemClick
                    )
                }
                missingId = R.id.tvTitle
            } else {
                missingId = R.id.tvDuration
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
