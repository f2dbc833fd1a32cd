/*
 * Reacts to the connection flag by switching the home screen's device label and cast icon. When
 * connected, the label takes the name of the route held in the fragment's main view model.
 */
package homescreen

import androidx.lifecycle.Observer
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.home.HomeFragment

/**
 * Shows on the home screen the name of the connected Cast device, or that none is connected.
 */
class HomeObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(connected: Boolean?) {
        // A null binding drops the update.
        val binding = fragment.binding ?: return
        // A null flag counts as disconnected, the same as false.
        if (connected == true) {
            binding.tvConnectedDevice.text = fragment.mainViewModel.selectedRoute.value?.name
            binding.iconCast.setImageResource(R.drawable.ic_cast_connected)
        } else {
            binding.tvConnectedDevice.setText(R.string.no_device_is_connected_text)
            binding.iconCast.setImageResource(R.drawable.ic_cast)
        }
    }
}
