/*
 * A dialog pairs a carousel of six feature pages with a countdown held in the shared view model.
 * onViewCreated wires the pager and its page listener, and starts a Timer running a
 * FlashSaleTimerTask that holds this fragment. It also seeds the countdown on first show.
 * showNextPage uses currentPage, kept by the listener, to pick the next page. onDestroyView
 * cancels the timer and drops the pager, so a late call to showNextPage finds no pager and
 * returns.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.removeads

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
import androidx.viewpager2.widget.ViewPager2
import app.adapters.FeatureListAdapter
import app.dialog.ClickDispatcher
import app.ui.navigateSafely
import app.ui.removeads.FlashSalePageListener
import app.ui.removeads.FlashSaleTimerTask
import app.ui.removeads.RemoveAdsFragmentArgs
import app.viewmodel.MainViewModel
import com.pellavik.screencast.screenmirroring.chromecast.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale
import java.util.Timer

/**
 * The flash-sale offer the home screen shows once the user has cast: the premium features turning
 * every 3 s and the time left of the 48-hour sale, kept in MainViewModel.countdown. The offer
 * button opens the remove-ads screen; close runs onCloseClick.
 */
class FlashSaleDialogFragment : DialogFragment() {

    /**
     * sharedViewModel scopes MainViewModel to the host activity, so the countdown keeps its value
     * across dismissing and reopening the dialog.
     */
    private val viewModel: MainViewModel by sharedViewModel()

    /** Run when the close button closes the offer. */
    var onCloseClick: (() -> Unit)? = null

    /** The page the carousel shows, kept by FlashSalePageListener. */
    var currentPage = 0

    private var viewPager: ViewPager2? = null

    private var timer: Timer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both window calls run before the view is returned, because requestFeature must come
        // before the dialog's content is set. The transparent background lets only the layout's
        // own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_flash_sale, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The size is applied on resume, once the dialog window exists, so the dialog spans the
        // screen width while its height follows the content; with no dialog nothing is changed.
        val params = dialog?.window?.attributes ?: return
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager = view.findViewById<ViewPager2>(R.id.viewPager).apply {
            // The items are just the indices 0 to 5, so itemCount is 6 and showNextPage wraps from
            // page 5 back to 0.
            adapter = FeatureListAdapter().apply { submitList(listOf(0, 1, 2, 3, 4, 5)) }
            registerOnPageChangeCallback(FlashSalePageListener(this@FlashSaleDialogFragment))
        }
        // The first run comes after 3000 ms, then one every 3000 ms; java.util.Timer runs its
        // tasks on its own background thread, not the main thread.
        timer = Timer().apply { schedule(FlashSaleTimerTask(this@FlashSaleDialogFragment), 3000, 3000) }

        // The sale lasts 48 hours from the first time it is shown; the host activity counts down.
        if (viewModel.countdown.value == null) {
            viewModel.countdown.value = SALE_SECONDS
        }
        val countdownText = view.findViewById<TextView>(R.id.tvCountdown)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null value
        // is shown as 00:00:00.
        viewModel.countdown.observe(viewLifecycleOwner) { seconds ->
            countdownText.text = getString(R.string.flash_sale_ends_in_text, formatTime(seconds ?: 0))
        }

        // The close button's handling comes from ClickDispatcher, which is given this fragment and
        // code 2.
        view.findViewById<View>(R.id.buttonClose).setOnClickListener(ClickDispatcher(this, 2))
        view.findViewById<View>(R.id.buttonContinue).setOnClickListener {
            // Navigation runs before dismiss, while the fragment is still attached to its host.
            navigateSafely(R.id.removeAdsFragment, RemoveAdsFragmentArgs(isShowFlashSale = true).toBundle())
            dismiss()
        }
    }

    /** Turns the carousel to its next page, back to the first after the last (FragmentRunnable 3). */
    fun showNextPage() {
        // The timer may tick after the view is gone.
        val pager = viewPager ?: return
        val count = pager.adapter?.itemCount ?: return
        // Worked example: with currentPage 5 and a count of 6, (5 + 1) % 6 = 0, the first page.
        // The count check avoids a modulo by zero when the adapter is empty.
        if (count > 0) pager.currentItem = (currentPage + 1) % count
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks; the pager is cleared here because the fragment can
        // outlive its view.
        timer?.cancel()
        viewPager = null
    }

    companion object {
        /** 48 hours. */
        const val SALE_SECONDS = 48 * 60 * 60L

        /** Seconds as hours:minutes:seconds, e.g. 172800 as 48:00:00. */
        fun formatTime(seconds: Long): String {
            val left = seconds.coerceAtLeast(0)
            // Integer division splits the value; for example, 3725 s gives 3725 / 3600 = 1, 3725 %
            // 3600 / 60 = 2 and 3725 % 60 = 5, so 01:02:05. Locale.US keeps the digits ASCII
            // whatever the device locale, and negatives have already been clamped to 00:00:00.
            return String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60)
        }
    }
}
