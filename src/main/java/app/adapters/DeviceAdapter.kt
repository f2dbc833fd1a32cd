package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import androidx.recyclerview.widget.v_2
import b2.h_2
import app.ui.binding.ProgressBinding
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.textview.MaterialTextView
import java.lang.NullPointerException
import l1.i_2

class DeviceAdapter(private val onItemClick: (i_2.h_2) -> Unit) :
    v_2<i_2.h_2, DeviceAdapter.DeviceViewHolder>(diffCallback) {

    companion object {
        /**
         * a compares only d, while b requires full equality, so two entries can share d yet still
         * count as different items.
         */
        private val diffCallback = object : n_2.d_2<i_2.h_2>() {

            override fun a(oldItem: i_2.h_2, newItem: i_2.h_2): Boolean {
                return oldItem.d == newItem.d
            }

            override fun b(oldItem: i_2.h_2, newItem: i_2.h_2): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val model = a.f[position]
        with(holder) {
            // e goes to the title and d to the message; d is also the field compared by a.
            binding.titleText.text = model.e
            binding.messageText.text = model.d
            // The click is tied to this holder and model; the position is not passed.
            binding.root.setOnClickListener(DeviceClickListener(holder, model))
        }
    }

    class DeviceViewHolder(
        val binding: ProgressBinding,
        val onItemClick: (i_2.h_2) -> Unit
    ) : RecyclerView.d0_2(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        /**
         * Set just before each lookup, so on failure it names the first view that was not found.
         * Order: imageView3, progressBar, tvDeviceDescription, tvDeviceName.
         */
        var missingId = R.id.imageView3
        val imageView3: ImageView? = h_2.r(view, R.id.imageView3)
        /**
         * imageView3 must be present for creation to succeed, even though it is not stored in the
         * binding.
         */
        if (imageView3 != null) {
            // progressBar is looked up through another library's R class, so the ID must resolve
            // to the progressBar inside item_device.
            missingId = com.applovin.mediation.adapters.facebook.R.id.progressBar
            val progressBar: ContentLoadingProgressBar? =
                h_2.r(view, com.applovin.mediation.adapters.facebook.R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.tvDeviceDescription
                val tvDeviceDescription: MaterialTextView? = h_2.r(view, R.id.tvDeviceDescription)
                if (tvDeviceDescription != null) {
                    missingId = R.id.tvDeviceName
                    val tvDeviceName: MaterialTextView? = h_2.r(view, R.id.tvDeviceName)
                    if (tvDeviceName != null) {
                        // Throws ClassCastException if the root of item_device is not a
                        // ConstraintLayout.
                        return DeviceViewHolder(
                            ProgressBinding(view as ConstraintLayout, progressBar, tvDeviceDescription, tvDeviceName),
                            onItemClick
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
