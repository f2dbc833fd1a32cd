/*
 * Asks the user to choose between premium and a rewarded ad, then closes. The three lambdas are
 * the dialog's outcome hooks that other listeners read from this fragment, so DialogCallback runs
 * onJoinPremiumClick when the ad is ready and onCancelClick when it fails. Views are bound in
 * onCreateView and released in onDestroyView, and the window is widened to full width in onResume.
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
import app.listmedia.ActionClickListener
import app.listmedia.DialogClickListener
import app.ui.binding.DialogVipOrAdsBinding

/**
 * onCancelClick is called from RewardRunnable just before the ad shows and from
 * DialogCallback.onAdError.
 */
class VipOrAdsDialogFragment(
    val onJoinPremiumClick: () -> Unit = {},
    val onWatchAdsClick: () -> Unit = {},
    val onCancelClick: () -> Unit = {}
) : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVipOrAdsBinding.inflate(inflater, container, false)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    private var binding: DialogVipOrAdsBinding? = null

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
        // activity is null when the fragment is detached, and the show event is then skipped
        // rather than failing.
        activity?.run {
            Utils.logEvent(this, "event_show_dialog_vip_or_ads", null)
        }

        binding!!.let { bind ->
            bind.buttonJoinPremium.setOnClickListener{
                // Opens the remove-ads screen (the upgrade path); the feature opens after a purchase.
                DialogClickListener(this, 2).onClick(it)
                // Dismissal follows the listener call, so the remove-ads screen is requested while
                // the dialog is still attached.
                dialog?.dismiss()
            }
            // Runs onWatchAdsClick, starts the rewarded ad and closes the dialog; DialogCallback
            // gets the ad's result.
            bind.buttonWatchAds.setOnClickListener(ActionClickListener(this, 2))
        }
    }

    companion object
}
