/*
 * Shows a full-width no-network dialog whose two buttons both dismiss it, with an optional
 * callback run on dismissal. Because the callback is a constructor argument, it lives only in this
 * instance and is not stored in the fragment's arguments.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.FragmentNoNetworkDialogBinding

class NoNetworkDialogFragment(val onDismissCallback: (() -> Unit)? = null) : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoNetworkDialogBinding.inflate(inflater, container, false)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls rely on that.
     */
    private var binding: FragmentNoNetworkDialogBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        var lp = dialog?.window?.attributes
        lp ?: return
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            button.setOnClickListener {
                dialog?.dismiss()
            }
            buttonClose.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    companion object {
        const val requestCode = 0
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback fires only while the fragment still holds its dialog, and before
        // super.onDismiss runs; when dialog is null the dismissal goes on without it.
        if(this.dialog!=null) onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }
}
