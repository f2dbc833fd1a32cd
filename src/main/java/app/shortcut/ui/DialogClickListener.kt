/*
 * Routes clicks from three unrelated screens through one listener chosen by index. Index 0
 * confirms CreateShortcutDialog, 1 steps PlaybackVideoFragment back one item after logging an
 * analytics event, and any other value opens a privacy policy page in a browser. The owner is cast
 * to the type its index expects, so a mismatched pair throws ClassCastException on click.
 */
package app.shortcut.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.analytics.Utils
import com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo.PlaybackVideoFragment
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.RemoveAdsFragment

class DialogClickListener(private val owner: Fragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val dialog = owner as CreateShortcutDialog
                dialog.onConfirm
                    ?.invoke(dialog.inputField?.text.toString().trim())
                // Hide keyboard
                val imm = dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                dialog.dismiss()
            }
            1 -> {
                val fragment = owner as PlaybackVideoFragment
                Utils.logEvent(fragment.requireContext(), "event_click_prev_video", null)
                fragment.selectAdjacentItem(-1)
            }
            else -> {
                val fragment = owner as RemoveAdsFragment
                val context = fragment.requireContext()
                // startActivity throws if no app handles the VIEW intent; the exception is caught
                // and printed, so the click then does nothing.
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/privacy-policy.php"))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
