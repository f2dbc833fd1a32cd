/*
 * Shows a disconnect prompt naming the device passed in arguments under "EXTRA_DEVICE_NAME", in a
 * borderless, untitled window stretched to full width on each resume. onCreateView must run before
 * onViewCreated, because the latter dereferences the binding it creates. onViewCreated also
 * fetches the DeviceManager, logs a show event and hands this fragment to the three button
 * listeners.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import app.analytics.Utils
import app.databinding.DisconnectBinding
import app.device.DeviceManager
import app.viewmodel.MainViewModel
import com.pellavik.screencast.screenmirroring.chromecast.MainApplication
import com.pellavik.screencast.screenmirroring.chromecast.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DisconnectDialog : DialogFragment() {

    val viewModel: MainViewModel by sharedViewModel()
    var deviceManager: DeviceManager? = null
    private var binding: DisconnectBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DisconnectBinding.inflate(inflater, parent, false)
        // The title feature is requested here, before the dialog's content is set, because a
        // window rejects feature requests once content has been added.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Without a window there is nothing to size, so the dialog keeps its default layout.
        // Writing the attributes back is what applies the new width and height.
        val params = dialog?.window?.attributes ?: return
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This throws if the application context has not been set.
        deviceManager = DeviceManager.getInstance(MainApplication.appContext!!.applicationContext)
        Utils.logEvent(requireContext(), "event_show_disconnect_dialog", null)

        binding!!.cancelButton.setOnClickListener(CancelListener(this, 0))
        binding!!.closeButton.setOnClickListener(CloseListener(this, 0))
        binding!!.disconnectButton.setOnClickListener(DisconnectListener(this, 0))

        binding!!.deviceNameText.text = getString(
            R.string.disconnect_with_device_text,
            arguments?.getString("EXTRA_DEVICE_NAME")
        )
    }

    companion object {
        const val DEFAULT_FLAG = InputMethodManager.RESULT_UNCHANGED_SHOWN
    }
}
