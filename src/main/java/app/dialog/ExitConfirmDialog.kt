/*
 * Asks the user to confirm leaving, in a borderless full-width window that also loads a native ad
 * into the "native_exit" slot. Cancel only dismisses. Confirm reads a remote flag and either runs
 * the caller's onConfirm callback or finishes an Activity, and neither path calls dismiss here.
 */
package app.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.analytics.Utils
import app.config.RemoteConfig
import app.utils.BannerAdHelper
import com.veltelix.ads.NativeAdView
import com.pellavik.screencast.screenmirroring.chromecast.R

/**
 * finish() and ad loading need an Activity: the one passed in, or the dialog's own once the system
 * has rebuilt it without arguments.
 */
class ExitConfirmDialog(
    val hostActivity: Activity? = null,
    private val onConfirm: (() -> Unit)? = null
) : DialogFragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.confirm_exit_dialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes ?: return
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.textCancel).setOnClickListener(this)
        view.findViewById<TextView>(R.id.textConfirm).setOnClickListener(this)

        Utils.logEvent(requireContext(), "event_show_confirm_exit_dialog", null)
        val nativeAdView = view.findViewById<NativeAdView>(R.id.nativeAdView)
        // The passed Activity is preferred. requireActivity covers a dialog rebuilt without one,
        // and it throws if the fragment is detached.
        BannerAdHelper.loadAd(hostActivity ?: requireActivity(), nativeAdView, "native_exit")
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.textCancel) {
            dismiss()
            return
        }

        if (view?.id == R.id.textConfirm) {
            // A new RemoteConfig is created on each confirm tap, so the flag is read at click
            // time.
            val isShowExit =
                RemoteConfig().getBoolean("key_config_is_show_exit_fragment")

            // Comparing with true treats a null flag as false. When the flag is true but no
            // callback was given, the tap does nothing and the dialog stays open.
            if (isShowExit == true) onConfirm?.invoke()
            else (hostActivity ?: requireActivity()).finish()
        }
    }

}
