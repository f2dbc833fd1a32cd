/*
 * Routes a click to one of three actions picked by mode: 0 closes the feedback dialog after asking
 * its parent ConnectFragment to show instructions, 1 raises the cast session's volume by one step
 * on a PlaybackAudioFragment, and any other value closes a FlashSaleDialogFragment. Each branch
 * casts fragment to the type its mode expects, so a mismatched pair throws ClassCastException.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.Utils
import app.viewmodel.MainViewModel
import com.pellavik.screencast.screenmirroring.chromecast.ui.connect.ConnectFragment
import com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio.PlaybackAudioFragment
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.FlashSaleDialogFragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ClickDispatcher(val fragment: Fragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            0 -> {
                val feedbackDialog = fragment as FeedbackDialogFragment
                (feedbackDialog.parentFragment as ConnectFragment).showInstructions()
                feedbackDialog.dialog?.dismiss()
            }
            1 -> {
                val playback = fragment as PlaybackAudioFragment
                val session = playback.getSharedViewModel<MainViewModel>().castSession.value
                if (session != null) {
                    val volume = session.volume
                    val scale = 100.0
                    val percent = (volume * scale).toInt()
                    // round to two decimals before stepping up by one percent
                    val rounded = (if (volume * 1000 % 10 >= 5.0) percent + 1 else percent) / scale
                    if (rounded < 1.0) {
                        session.volume = rounded + 0.01
                    }
                    playback.showVolumeView(1, session.volume)
                }
            }
            else -> {
                val flashSale = fragment as FlashSaleDialogFragment
                Utils.logEvent(flashSale.requireContext(), "event_click_close_flash_sale", null)
                flashSale.onCloseClick?.invoke()
                flashSale.dialog?.dismiss()
            }
        }
    }
}
