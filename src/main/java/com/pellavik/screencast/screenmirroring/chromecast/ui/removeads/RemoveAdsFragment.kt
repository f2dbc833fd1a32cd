/*
 * Shows the remove-ads purchase screen. It logs one analytics event chosen from the navigation
 * flags, plays a bundled promo video, and runs a feature carousel that a Timer advances. Plan taps
 * pass a product id to purchaseViewModel. SKU details, premium status and the selected product are
 * observed through viewLifecycleOwner, so those observers stop when the view does. The binding
 * lives from onCreateView to onDestroyView, and onDestroyView cancels the timer before clearing
 * the binding.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.removeads

import app.adapters.CarouselScaleTransformer
import app.adapters.FeatureListAdapter
import app.analytics.Utils
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.billing.PremiumPurchaseViewModel
import app.billing.PremiumViewModel
import app.cast.UiStateObserver
import app.cast.PurchaseObserver
import com.pellavik.screencast.screenmirroring.chromecast.R
import databinding.RemoveAdsBinding
// The privacy-policy link listener; the terms link listener is imported below.
import app.shortcut.ui.DialogClickListener
import java.util.Timer
import java.util.TimerTask
import org.koin.android.ext.android.inject
import removeads.RemoveAdsBackAction
import removeads.RemoveAdsCloseListener
import removeads.RemoveAdsCompletionListener
import app.ui.removeads.RemoveAdsFragmentArgs
import app.ui.removeads.RemoveAdsPageListener
import removeads.RemoveAdsSkuObserver
import app.ui.removeads.RemoveAdsTimerTask
import app.history.DialogClickListener as DialogShortcutClickListener
import app.ui.addBackPressedCallback
import app.ui.setStatusBarAppearance

class RemoveAdsFragment : Fragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView, and every !! use below relies on being
     * called inside that window.
     */
    @JvmField
    var binding: RemoveAdsBinding? = null
    var adapter: FeatureListAdapter? = null

    /**
     * Read by showNextPage as the current page and starts at 0; this class never assigns it.
     */
    var pageIndex = 0

    private val iapManager by inject<PremiumViewModel>()
    val purchaseViewModel by inject<PremiumPurchaseViewModel>()
    val args by navArgs<RemoveAdsFragmentArgs>()

    /** Turns the carousel; cancelled with the view, so a new view does not add a second one. */
    private var timer: Timer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RemoveAdsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks, but a tick already running can still reach showNextPage
        // after binding is null, which is why showNextPage checks for null.
        timer?.cancel()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so the video URI is already set when playback starts or
        // restarts on return.
        binding!!.videoView.start()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(R.color.color_background_iap, false)
        // Only the first true flag is logged: if isShowAfterSearching and isShowAfterCast are both
        // true, only the searching event is sent.
        if (args.isShowAfterSearching) {
            Utils.instance.logEvent(requireContext(), "osv_remove_ads_after_searching", null)
        } else if (args.isShowAfterCast) {
            Utils.instance.logEvent(requireContext(), "osv_remove_ads_after_cast", null)
        } else if (args.isShowAfterRequireIap) {
            Utils.instance.logEvent(requireContext(), "osv_remove_ads_after_require_iap", null)
        } else if (args.isShowAfterConnect) {
            Utils.instance.logEvent(requireContext(), "osv_remove_ads_after_connect", null)
        } else if (args.isShowFromVipOrAds) {
            Utils.instance.logEvent(requireContext(), "remove_ads_fragment_after_vip_or_ads", null)
        } else {
            Utils.instance.logEvent(requireContext(), "osv_remove_ads", null)
        }
        binding!!.videoView.setVideoURI(Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.promo_video));
        binding!!.videoView.requestFocus();
        binding!!.videoView.setOnCompletionListener(RemoveAdsCompletionListener);
        // Runs the timer task every 3 seconds
        val timer = Timer().also { this.timer = it }
        val timerTask: TimerTask = RemoveAdsTimerTask(this)
        timer.schedule(timerTask, 0, 3000)

        // Six items give itemCount 6, so showNextPage wraps from index 5 back to 0.
        val images = listOf(0, 1, 2, 3, 4, 5)
        adapter = FeatureListAdapter().apply {
            submitList(images)
        }
        val displayMetrics = resources.displayMetrics
        // Get screen ratio
        val ratio = displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels.toFloat()
        val offset: Int = if (ratio >= 1.777f) {
            100
        } else {
            180
        }
        binding?.viewPager!!.apply {
            adapter = this@RemoveAdsFragment.adapter
            setPageTransformer(CarouselScaleTransformer(requireContext(), binding!!.viewPager))
            setPadding(offset, 0, offset, 0)
            // Keeps all six pages attached, and turning off clipping lets neighbouring pages draw
            // inside the side padding.
            offscreenPageLimit = images.size
            clipToPadding = false
            clipChildren = false
            registerOnPageChangeCallback(RemoveAdsPageListener(this@RemoveAdsFragment))
        }
        binding!!.layoutMonthly.setOnClickListener(this)
        binding!!.buttonPurchase.setOnClickListener(this)
        binding!!.layoutLifetime.setOnClickListener(this)
        // Requests details for all three plan ids. The observer is tied to the view lifecycle, so
        // it is dropped with the view.
        purchaseViewModel.getSkuDetails(listOf("cast_tv_lifetime", "cast_tv_weekly", "cast_tv_monthly")).observe(viewLifecycleOwner, RemoveAdsSkuObserver(this))
        binding!!.buttonClose.setOnClickListener(RemoveAdsCloseListener(this))
        addBackPressedCallback(RemoveAdsBackAction)
        binding!!.tvPolicy.setOnClickListener(DialogClickListener(this, 2))
        binding!!.tvTerm.setOnClickListener(DialogShortcutClickListener(this, 2))
        iapManager.isPremium().observe(viewLifecycleOwner, UiStateObserver(this, 4))
        purchaseViewModel.selectedProductId.observe(viewLifecycleOwner, PurchaseObserver(this, 1))
    }

    /**
     * Only records the chosen plan in purchaseViewModel; a click from any other view id does
     * nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutMonthly -> purchaseViewModel.selectPlan("cast_tv_monthly")
            R.id.buttonPurchase -> purchaseViewModel.selectPlan("cast_tv_weekly")
            R.id.layoutLifetime -> purchaseViewModel.selectPlan("cast_tv_lifetime")
        }
    }

    /** Turns the carousel to its next page, back to the first after the last (FragmentTask 3). */
    fun showNextPage() {
        // The timer may tick after the view is gone.
        val pager = binding?.viewPager ?: return
        val count = adapter?.itemCount ?: return
        // With pageIndex 5 and count 6 the next page is 0; the count > 0 check prevents a modulo
        // by zero on an empty adapter.
        if (count > 0) pager.currentItem = (pageIndex + 1) % count
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
