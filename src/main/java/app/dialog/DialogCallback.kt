package app.dialog

import app.ads.LoadedAd
import app.ads.RewardedManager
import app.ui.showToast
import com.pellavik.screencast.screenmirroring.chromecast.R

class DialogCallback(private val ref: VipOrAdsDialogFragment) : RewardedManager.RewardedAdListener(){
    override fun onAdReady(ad: LoadedAd) {
        // A ready ad runs the join-premium callback, like the premium button, then closes.
        ref.onJoinPremiumClick()
        ref.dialog?.dismiss()
    }

    override fun onAdError(mess: String) {
        ref.onCancelClick()
        // The toast needs ref.p() non-null; cancel and dismiss happen either way.
        if (ref.p() != null) {
            val message = ref.getString(R.string.something_went_wrong_text)
            showToast(ref, message)
        }
        ref.dialog?.dismiss()
    }
}
