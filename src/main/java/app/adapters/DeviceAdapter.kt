/*
 * Lists media routes in a RecyclerView, each row showing a route's description and name, with a
 * click listener built from the holder and the route. The list arrives through ListAdapter's
 * submitList and is diffed by the callback below. onCreateViewHolder inflates item_device and
 * checks its child views in a fixed order. If any of them is absent, it fails with that view's
 * resource name.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.ui.binding.ProgressBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.textview.MaterialTextView
import java.lang.NullPointerException
import androidx.mediarouter.media.MediaRouter

class DeviceAdapter(private val onItemClick: (MediaRouter.RouteInfo) -> Unit) :
    ListAdapter<MediaRouter.RouteInfo, DeviceAdapter.DeviceViewHolder>(diffCallback) {

    companion object {
        /**
         * Contents compare only the name, while items require full equality, so two entries can share a name yet still
         * count as different items.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<MediaRouter.RouteInfo>() {

            override fun areContentsTheSame(oldItem: MediaRouter.RouteInfo, newItem: MediaRouter.RouteInfo): Boolean {
                return oldItem.name == newItem.name
            }

            override fun areItemsTheSame(oldItem: MediaRouter.RouteInfo, newItem: MediaRouter.RouteInfo): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val model = getItem(position)
        with(holder) {
            // The description goes to the title and the name to the message; the name is also compared by the contents check.
            binding.titleText.text = model.description
            binding.messageText.text = model.name
            // The listener gets the route itself rather than a position, along with the holder
            // that carries onItemClick.
            binding.root.setOnClickListener(DeviceClickListener(holder, model))
        }
    }

    class DeviceViewHolder(
        val binding: ProgressBinding,
        val onItemClick: (MediaRouter.RouteInfo) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        /**
         * missingId is moved to each id just before that id is looked up, so when a lookup returns
         * null the thrown message names that view; for example, a layout without
         * tvDeviceDescription reports R.id.tvDeviceDescription.
         */
        var missingId = R.id.imageView3
        val imageView3: ImageView? = ViewBindings.findChildViewById(view, R.id.imageView3)
        if (imageView3 != null) {
            missingId = R.id.progressBar
            val progressBar: ContentLoadingProgressBar? =
                ViewBindings.findChildViewById(view, R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.tvDeviceDescription
                val tvDeviceDescription: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.tvDeviceDescription)
                if (tvDeviceDescription != null) {
                    missingId = R.id.tvDeviceName
                    val tvDeviceName: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.tvDeviceName)
                    if (tvDeviceName != null) {
                        // The root of item_device must be a ConstraintLayout for this cast to
                        // succeed; ProgressBinding takes the root, the progress bar and both text
                        // views.
                        return DeviceViewHolder(
                            ProgressBinding(view as ConstraintLayout, progressBar, tvDeviceDescription, tvDeviceName),
                            onItemClick
                        )
                    }
                }
            }
        }
        /**
         * getResourceName turns the numeric id into its full resource name for the message.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
