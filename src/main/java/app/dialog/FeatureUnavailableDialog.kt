/*
 * Tells the user a feature is unavailable, in a borderless full-width window, and logs a show
 * event tagged with castType before attaching the close and OK listeners. The binding lives from
 * onCreateView until onDestroy, so onViewCreated can dereference it.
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
import androidx.fragment.app.DialogFragment
import app.analytics.Utils
import app.ui.binding.FragmentFeatureUnavailableDialogBinding
import com.pellavik.screencast.screenmirroring.chromecast.R

/**
 * castType is logged as the "function" parameter of the show event.
 */
class FeatureUnavailableDialog(
    private val castType: Int = 0,
    val onDismissListener: (() -> Unit)? = null
) : DialogFragment() {

    private var binding: FragmentFeatureUnavailableDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated directly and then bound, which yields the same root that the
        // binding returns below.
        val vb = inflater.inflate(R.layout.fragment_feature_unavailable_dialog, parent, false)
        binding = FragmentFeatureUnavailableDialogBinding.bind(vb)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding drops its view references, and any later use of binding!! would
        // throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // If there is no window, the dialog keeps its default size.
        val params = dialog?.window?.attributes ?: return
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For castType 3 the event carries {"function": "3"}, and the default of 0 logs "0".
        val params: HashMap<String, String> = hashMapOf("function" to castType.toString())
        Utils.logEvent(requireContext(), "event_show_feature_unavailable_dialog", params)

        // imageClose cancels the dialog and buttonOk runs the positive action, matching the listeners
        // attached.
        binding!!.imageClose.setOnClickListener(FeatureCancelListener(this, 0))
        binding!!.buttonOk.setOnClickListener(PositiveListener(this, 0))
    }
}
