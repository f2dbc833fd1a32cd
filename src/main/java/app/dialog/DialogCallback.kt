package app.dialog

import app.ads.EarnedReward
import app.ads.RewardedManager
import android.widget.Toast
import com.pellavik.screencast.screenmirroring.chromecast.R

class DialogCallback(private val ref: VipOrAdsDialogFragment) : RewardedManager.RewardedAdListener(){
    // Kept for the toast: the dialog may be closed, and without a context, before the ad fails.
    private val appContext = ref.context?.applicationContext

    override fun onAdReady(ad: EarnedReward) {
        // A ready ad runs the join-premium callback, like the premium button, then closes.
        ref.onJoinPremiumClick()
        ref.dialog?.dismiss()
    }

    override fun onAdError(mess: String) {
        ref.onCancelClick()
        // The toast needs a context, the dialog's or the app's; cancel and dismiss happen either way.
        val context = ref.context ?: appContext
        if (context != null) {
            val message = context.getString(R.string.something_went_wrong_text)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        ref.dialog?.dismiss()
    }
}
