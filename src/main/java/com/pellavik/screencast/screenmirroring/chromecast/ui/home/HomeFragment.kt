/*
 * Runs the home screen. It binds the layout's views by hand, makes this fragment the click handler
 * for every feature tile and for the toolbar menu, and sends each tap to a navigation destination,
 * a browser activity or a dialog. Tile taps first pass a network check, and most then call
 * AdManager.showInterstitial with a callback that does the navigation. The photo, video and audio
 * tiles need the read-storage permission. The tapped tile is kept in selectedCastType, so the
 * permission result, or the closing of the feature-unavailable dialog, can choose where to go
 * later. The binding exists only while the view does.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import com.veltelix.ads.AdmobOpenAppManager
import com.veltelix.ads.AdxOpenAppManager
import com.veltelix.ads.NativeAdView
import com.veltelix.browser.page.browser.BrowserActivity
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.ui.removeads.FlashSaleDialogFragment
import com.google.android.material.textview.MaterialTextView
import app.ads.AdManager
import ads.AppOpenController
import app.analytics.Utils
import app.ui.CallbackWrapper
import app.ui.isNetworkConnected
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setStatusBarAppearance
import app.ui.showNoNetworkDialog
import app.ui.showToast
import app.config.RemoteConfig
import ads.DatabaseProvider
import app.ui.binding.DashboardBinding
import app.dialog.DisconnectDialog
import app.dialog.FeatureUnavailableDialog
import app.dialog.VipOrAdsDialogFragment
import homescreen.HomeObserver
import homescreen.ShowAdsOnFinishListener
import localserver.NetworkUtils as LocalNetworkUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.removeads.RemoveAdsFragmentArgs
import app.utils.BannerAdHelper
import app.utils.FlashSaleState
import androidx.core.content.ContextCompat
import app.viewmodel.MainViewModel
import androidx.viewbinding.ViewBindings as ViewBindingHelper

/**
 * Fragment for the dashboard layout that is also the listener for tile clicks and toolbar menu
 * items, so both routers below share one instance and its selectedCastType.
 */
class HomeFragment : Fragment(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {
    companion object {
        /**
         * Starting cast type, the same value the photo tile writes, so before any tap a permission
         * grant leads to the photo list.
         */
        const val defaultCastType = 0
    }

    /**
     * Koin's sharedViewModel gives the activity-scoped MainViewModel, so the connection state seen
     * here is the same instance other fragments of that activity use.
     */
    val mainViewModel: MainViewModel by sharedViewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that runs outside that window and
     * uses binding!! would throw.
     */
    var binding: DashboardBinding? = null
    /**
     * Code of the last tapped tile: photo 0, video 1, audio 2, YouTube 3, web 4, IPTV 5, remote 6,
     * drive 7. Only onRequestPermissionsResult reads it back.
     */
    var selectedCastType: Int = defaultCastType

    /**
     * Returns true once every listed permission is granted. The array holds one entry, so one
     * denial makes the result false.
     */
    fun hasStoragePermission(): Boolean {
        var checkPermission = true
        // Below API 23 (M), permissions are granted at install time, so the loop is skipped and
        // the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Stops at the first denied permission, since one denial already decides the
                // result.
                if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_DENIED) {
                    checkPermission = false
                    break
                }
            }
        }
        return checkPermission
    }

    /**
     * Asks at runtime with request code 78. The answer comes back through
     * onRequestPermissionsResult, which does not read that code. Below API 23 nothing is requested
     * and no callback follows.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 78)
        }
    }

    /**
     * Shows the feature-unavailable dialog for the tile in selectedCastType. Its dismiss listener
     * either opens the video list straight away or asks for storage first.
     */
    fun showFeatureUnavailableDialog() {
        FeatureUnavailableDialog(
            castType = selectedCastType,
            onDismissListener = {
                if (hasStoragePermission()) {
                    val activity = requireActivity()
                    AdManager.getInstance(activity)
                        .showInterstitial(activity, "full_main", CallbackWrapper(
                            onCallback = {
                                navigateSafely(R.id.videoFragment, null)
                            }
                        ))
                } else {
                    // Type 1 is the video tile's code. onRequestPermissionsResult then falls into
                    // its else branch and opens the video list. For example, IPTV (5) becomes 1
                    // and leads to videoFragment after a grant.
                    selectedCastType = 1
                    requestStoragePermission()
                }
            }
        ).show(parentFragmentManager, "FeatureUnavailableDialogFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        val view = inflater.inflate(R.layout.fragment_home_2, container, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.banner
        // Every lookup below must succeed, including views that are checked but not stored in
        // DashboardBinding, such as the image views and text labels. If the block finishes, the
        // method returns from inside it.
        run {
            val banner = ViewBindingHelper.findChildViewById<FrameLayout>(view, R.id.banner) ?: return@run
            missingId = R.id.cardNative
            ViewBindingHelper.findChildViewById<CardView>(view, R.id.cardNative) ?: return@run
            missingId = R.id.iconCast
            val iconCast = ViewBindingHelper.findChildViewById<ImageView>(view, R.id.iconCast) ?: return@run
            missingId = R.id.imageAudio
            ViewBindingHelper.findChildViewById<ImageView>(view, R.id.imageAudio) ?: return@run
            missingId = R.id.imageCastScreen
            ViewBindingHelper.findChildViewById<ImageView>(view, R.id.imageCastScreen) ?: return@run
            missingId = R.id.imageDrive
            ViewBindingHelper.findChildViewById<ImageView>(view, R.id.imageDrive) ?: return@run
            missingId = R.id.imageIPTV
            ViewBindingHelper.findChildViewById<ImageView>(view, R.id.imageIPTV) ?: return@run
            missingId = R.id.imagePhoto
            ViewBindingHelper.findChildViewById<ImageView>(view, R.id.imagePhoto) ?: return@run
            missingId = R.id.imageSmartRemote
            ViewBindingHelper.findChildViewById<ImageView>(view, R.id.imageSmartRemote) ?: return@run
            missingId = R.id.imageVideo
            ViewBindingHelper.findChildViewById<ImageView>(view, R.id.imageVideo) ?: return@run
            missingId = R.id.imageWeb
            ViewBindingHelper.findChildViewById<ImageView>(view, R.id.imageWeb) ?: return@run
            missingId = R.id.imageYoutube
            ViewBindingHelper.findChildViewById<ImageView>(view, R.id.imageYoutube) ?: return@run
            missingId = R.id.layoutAudio
            val layoutAudio =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutAudio) ?: return@run
            missingId = R.id.layoutCastConnect
            val layoutCastConnect =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutCastConnect) ?: return@run
            missingId = R.id.layoutCastScreen
            val layoutCastScreen =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutCastScreen) ?: return@run
            missingId = R.id.layoutDrive
            val layoutDrive =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutDrive) ?: return@run
            missingId = R.id.layoutIPTV
            val layoutIPTV =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutIPTV) ?: return@run
            missingId = R.id.layoutPhoto
            val layoutPhoto =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutPhoto) ?: return@run
            missingId = R.id.layoutSmartRemote
            val layoutSmartRemote =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutSmartRemote) ?: return@run
            missingId = R.id.layoutVideo
            val layoutVideo =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutVideo) ?: return@run
            missingId = R.id.layoutWeb
            val layoutWeb =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutWeb) ?: return@run
            missingId = R.id.layoutYoutube
            val layoutYoutube =
                ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.layoutYoutube) ?: return@run
            missingId = R.id.materialTextView00
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextView00) ?: return@run
            missingId = R.id.materialTextView23
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextView23) ?: return@run
            missingId = R.id.materialTextView24
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextView24) ?: return@run
            missingId = R.id.materialTextViewAudio
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextViewAudio) ?: return@run
            missingId = R.id.materialTextViewCastScreen
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextViewCastScreen) ?: return@run
            missingId = R.id.materialTextViewDrive
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextViewDrive) ?: return@run
            missingId = R.id.materialTextViewIPTV
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextViewIPTV) ?: return@run
            missingId = R.id.materialTextViewRemote
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextViewRemote) ?: return@run
            missingId = R.id.materialTextViewWeb
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextViewWeb) ?: return@run
            missingId = R.id.materialTextViewYoutube
            ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.materialTextViewYoutube) ?: return@run
            missingId = R.id.nativeView
            ViewBindingHelper.findChildViewById<NativeAdView>(view, R.id.nativeView) ?: return@run
            missingId = R.id.progressBar
            val progressBar =
                ViewBindingHelper.findChildViewById<LinearLayout>(view, R.id.progressBar) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindingHelper.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@run
            missingId = R.id.tvConnectedDevice
            val tvConnectedDevice =
                ViewBindingHelper.findChildViewById<MaterialTextView>(view, R.id.tvConnectedDevice) ?: return@run
            // The layout's root is cast to ConstraintLayout without a check, so the layout root
            // must be that type or a ClassCastException follows.
            val constraintLayoutRoot = view as ConstraintLayout
            // Only the views the fragment uses later are passed on. Argument order must match
            // DashboardBinding's constructor.
            binding = DashboardBinding(
                constraintLayoutRoot,
                banner,
                iconCast,
                layoutAudio,
                layoutCastConnect,
                layoutCastScreen,
                layoutDrive,
                layoutIPTV,
                layoutPhoto,
                layoutSmartRemote,
                layoutVideo,
                layoutWeb,
                layoutYoutube,
                progressBar,
                toolbar,
                tvConnectedDevice,
            )
            // Non-local return from inside run. Reaching the throw below therefore means some
            // lookup failed.
            return constraintLayoutRoot
        }
        // Converts the numeric ID into its "package:id/name" resource name so the exception names
        // the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super.onDestroyView, while the activity is still reachable through
        // requireActivity.
        AdManager.getInstance(requireActivity()).registerAppOpen()
        // Drops the view references so the fragment does not keep the destroyed view tree alive.
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // requestCode and grantResults are not read, so the permission is checked again instead.
        // After a grant this shows the interstitial, then the list of the tile that asked (the
        // video tile's type, 1, also stands for the feature-unavailable dialog).
        if (hasStoragePermission()) {
            // Runs only when storage is now granted. A denial does nothing and leaves the user on
            // the home screen.
            val activity = requireActivity()
            AdManager.getInstance(activity).showInterstitial(activity, "full_main", CallbackWrapper(
                onCallback = {
                    navigateSafely(when (selectedCastType) {
                        // Photo tile's code. The default value 0 also lands here.
                        0 -> R.id.photoFragment
                        // Audio tile's code. Any other value, including 1 and the codes written by
                        // tiles that never ask for storage, goes to videoFragment.
                        2 -> R.id.audioFragment
                        else -> R.id.videoFragment
                    }, null)
                }
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cấu hình UI
        requireActivity().setStatusBarAppearance(R.color.color_common_blue, true)

        // Analytics
        Utils.logEvent(requireContext(), "osv_home", null)

        // Back pressed callback
        addBackPressedCallback {
            // Back on the home screen closes the whole activity instead of popping the back stack.
            requireActivity().finish()
        }

        // Cấu hình sự kiện click
        binding!!.apply {
            // Every tile shares one listener. onClick tells them apart by view ID.
            layoutCastConnect.setOnClickListener(this@HomeFragment)
            layoutPhoto.setOnClickListener(this@HomeFragment)
            layoutVideo.setOnClickListener(this@HomeFragment)
            layoutAudio.setOnClickListener(this@HomeFragment)
            layoutWeb.setOnClickListener(this@HomeFragment)
            layoutYoutube.setOnClickListener(this@HomeFragment)
            layoutIPTV.setOnClickListener(this@HomeFragment)
            layoutCastScreen.setOnClickListener(this@HomeFragment)
            layoutSmartRemote.setOnClickListener(this@HomeFragment)
            layoutDrive.setOnClickListener(this@HomeFragment)
            // Menu items go to onMenuItemClick, not to onClick.
            toolbar.setOnMenuItemClickListener(this@HomeFragment)
        }

        // Kết nối
        mainViewModel.apply {
            // Observed with viewLifecycleOwner, so updates stop once the view is destroyed, and a
            // recreated view registers a new observer.
            isConnectedMediaRouter.observe(viewLifecycleOwner, HomeObserver(this@HomeFragment))
        }

        // Looked up again from the view rather than taken from binding. The ID is the same one the
        // binding checked.
        val banner = view.findViewById<FrameLayout>(R.id.banner)
        val nativeView = view.findViewById<NativeAdView>(R.id.nativeView)
        // The native ad container is hidden here. The screen fills only the banner slot, under the
        // "banner_home" placement.
        nativeView.visibility = View.GONE
        BannerAdHelper.loadBanner(
            requireActivity(),
            banner,
            "banner_home"
        )

        // App-open ads: resume ads stay disabled while the observers are registered
        val activity = requireActivity()
        AdManager.getInstance(activity)
        // The resume flag is set to true before the two process-lifecycle observers are added, and
        // set back to false once they are.
        AppOpenController.instance!!.settings.isAppResumeEnabled = true
        AdManager.getInstance(activity)
        AppOpenController.instance!!
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // ProcessLifecycleOwner reports app-wide foreground and background changes. Both
        // singletons are non-null asserted, so they must already exist when the home view is
        // created.
        processLifecycleOwner.lifecycle.addObserver(AdmobOpenAppManager.instance!!)
        processLifecycleOwner.lifecycle.addObserver(AdxOpenAppManager.instance!!)
        AdManager.getInstance(activity)
        // After this line the flag stays false for the rest of onViewCreated.
        AppOpenController.instance!!.settings.isAppResumeEnabled = false

        // The flash-sale dialog appears only while the sale is active and the flag is unset. The
        // flag is set right after, so later view creations skip it as long as it stays true.
        if (!FlashSaleState.hasShownDialog && FlashSaleState.isFlashSaleActive) {
            FlashSaleDialogFragment()
                .show(parentFragmentManager, "FlashSaleDialogFragment")
            FlashSaleState.hasShownDialog = true
        }

        // Registers a fragment-result listener on the "REQUEST_KEY_SHOW_ADS_ON_FINISH" key,
        // handled by ShowAdsOnFinishListener, which gets this fragment.
        Utils.setFragmentResultListener(
            this,
            "REQUEST_KEY_SHOW_ADS_ON_FINISH",
            ShowAdsOnFinishListener(this)
        )
    }

    override fun onClick(view: View?) {
        // Without a network, every tile tap, including disconnect, shows the no-network dialog and
        // stops. The toolbar menu does not go through this check.
        if (!isNetworkConnected(requireContext())) {
            this.showNoNetworkDialog(null)
            return
        }

        when (view?.id) {
            R.id.layoutCastScreen -> {
                // A missing preference counts as not premium because of the false default. The
                // value is read again on every tap, so a purchase takes effect on the next tap.
                val isPremiumAccount =
                    requireContext().getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
                        .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)
                if (isPremiumAccount) {
                    Utils.logEvent(requireContext(), "event_click_cast_screen", null)
                    navigateSafely(R.id.selectTypeCastScreenFragment, null)
                } else {
                    val isRequireIap = RemoteConfig().getBoolean("is_require_iap_for_cast_screen")
                    // The config call can return null here, and null is treated as false. So only
                    // an explicit true sends non-premium users to the purchase screen.
                    if (isRequireIap ?: false) {
                        navigateSafely(
                            R.id.removeAdsFragment,
                            RemoveAdsFragmentArgs(isShowAfterRequireIap = true, isShowAdsOnFinish = true).toBundle()
                        )
                    } else {
                        val activity = requireActivity()
                        AdManager.getInstance(activity)
                            .showInterstitial(activity, "full_main", CallbackWrapper(
                                onCallback = {
                                    navigateSafely(R.id.selectTypeCastScreenFragment, null)
                                }
                            ))
                    }
                }
            }

            R.id.layoutPhoto -> {
                Utils.logEvent(requireContext(), "event_click_cast_photo", null)
                // Stored before the permission check, so that if a request follows, the result
                // handler knows to open the photo list.
                selectedCastType = 0
                if (hasStoragePermission()) {
                    val activity = requireActivity()
                    AdManager.getInstance(activity)
                        .showInterstitial(activity, "full_main", CallbackWrapper(
                            onCallback = {
                                navigateSafely(R.id.photoFragment, null)
                            }
                        ))
                } else {
                    requestStoragePermission()
                }
            }

            R.id.layoutVideo -> {
                Utils.logEvent(requireContext(), "event_click_cast_video", null)
                // Code 1 makes onRequestPermissionsResult choose videoFragment.
                selectedCastType = 1
                if (hasStoragePermission()) {
                    val activity = requireActivity()
                    AdManager.getInstance(activity)
                        .showInterstitial(activity, "full_main", CallbackWrapper(
                            onCallback = {
                                navigateSafely(R.id.videoFragment, null)
                            }
                        ))
                } else {
                    requestStoragePermission()
                }
            }

            R.id.layoutAudio -> {
                // Code 2 makes onRequestPermissionsResult choose audioFragment.
                selectedCastType = 2
                Utils.logEvent(requireContext(), "event_click_cast_audio", null)
                if (hasStoragePermission()) {
                    val activity = requireActivity()
                    AdManager.getInstance(activity)
                        .showInterstitial(activity, "full_main", CallbackWrapper(
                            onCallback = {
                                navigateSafely(R.id.audioFragment, null)
                            }
                        ))
                } else {
                    requestStoragePermission()
                }
            }

            R.id.layoutWeb -> {
                // The web tile never asks for storage, so this code is stored but does not reach
                // the permission result.
                selectedCastType = 4
                Utils.logEvent(requireContext(), "event_click_cast_web", null)
                // activity?.run skips the whole branch if the fragment is detached. Inside it,
                // `this` is the activity, used as the Intent's context and for shared preferences.
                activity?.run {
                    val isPremiumAccount =
                        getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).getBoolean(
                            "PREF_IS_PREMIUM_ACCOUNT", false
                        )

                    if (!isPremiumAccount) {
                        // Opens the browser activity. It is handed to VipOrAdsDialogFragment,
                        // which decides whether and when it runs.
                        val showAds = {
                            this@HomeFragment.startActivity(
                                Intent(
                                    this,
                                    BrowserActivity::class.java
                                )
                            )
                        }
                        // The loading and dismiss lambdas show and hide the progress overlay
                        // through binding!!, so the fragment's view must still exist when the
                        // dialog calls them.
                        val showLoading = {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                        val dismiss = {
                            binding!!.progressBar.visibility = View.GONE
                        }
                        VipOrAdsDialogFragment(showAds, showLoading, dismiss)
                            .show(parentFragmentManager, "VipOrAdsDialogFragment")

                    } else {
                        // Premium users skip the dialog and open the browser right away.
                        this@HomeFragment.startActivity(Intent(this, BrowserActivity::class.java))
                    }
                }
            }

            R.id.layoutIPTV -> {
                selectedCastType = 5
                Utils.logEvent(requireContext(), "event_click_cast_iptv", null)
                // IPTV, smart remote and drive all share the feature-unavailable dialog. Its
                // dismiss path then turns into the video flow.
                showFeatureUnavailableDialog()
            }

            R.id.layoutYoutube -> {
                selectedCastType = 3
                Utils.logEvent(requireContext(), "event_click_cast_youtube", null)
                activity?.run {
                    val isPremiumAccount =
                        getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
                            .getBoolean(
                                "PREF_IS_PREMIUM_ACCOUNT",
                                false
                            )
                    if (!isPremiumAccount) {
                        // Unlike the web tile, DatabaseProvider.initialize is called before the
                        // browser starts, with an extra that asks it to go to YouTube.
                        val showAds = {
                            DatabaseProvider.initialize(this)
                            this@HomeFragment.startActivity(
                                Intent(
                                    this,
                                    BrowserActivity::class.java
                                ).putExtra("EXTRA_IS_NAVIGATE_TO_YOUTUBE", true)
                            )
                        }
                        val showLoading = {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                        val dismiss = {
                            binding!!.progressBar.visibility = View.GONE
                        }
                        VipOrAdsDialogFragment(showAds, showLoading, dismiss)
                            .show(parentFragmentManager, "VipOrAdsDialogFragment")
                    } else {
                        // The premium path runs the same initialize-then-start steps without the
                        // dialog.
                        DatabaseProvider.initialize(this)
                        this@HomeFragment.startActivity(
                            Intent(
                                this,
                                BrowserActivity::class.java
                            ).putExtra("EXTRA_IS_NAVIGATE_TO_YOUTUBE", true)
                        )
                    }
                }
            }

            R.id.layoutSmartRemote -> {
                selectedCastType = 6
                Utils.logEvent(requireContext(), "event_click_cast_smart_remote", null)
                showFeatureUnavailableDialog()
            }

            R.id.layoutDrive -> {
                selectedCastType = 7
                Utils.logEvent(requireContext(), "event_click_cast_drive", null)
                showFeatureUnavailableDialog()
            }

            // This branch runs only if a view with this ID is given this listener. In
            // onViewCreated only the tiles and the toolbar menu get one.
            R.id.buttonSetting -> {
                Utils.logEvent(requireContext(), "event_click_setting", null)
                val activity = requireActivity()
                AdManager.getInstance(activity)
                    .showInterstitial(activity, "full_other", CallbackWrapper(
                        onCallback = {
                            navigateSafely(R.id.settingFragment, null)
                        }
                    ))
            }

            R.id.layoutCastConnect -> {
                Utils.logEvent(requireContext(), "event_click_button_cast", null)
                // Only an explicit true counts as connected. A null LiveData value is treated as
                // disconnected and leads to device selection.
                if (mainViewModel.isConnectedMediaRouter.value == true) {
                    val cast = mainViewModel.selectedRoute.value?.name
                        ?: "http://" + LocalNetworkUtils.getLocalIpAddress() + ":5004/"

                    DisconnectDialog().apply {
                        // The device name reaches the dialog as the "EXTRA_DEVICE_NAME" argument.
                        arguments = Bundle().apply { putString("EXTRA_DEVICE_NAME", cast) }
                    }.show(
                        parentFragmentManager, "DialogDisconnectFragment"
                    )
                } else {

                    val activity = requireActivity()
                    // Not connected: device selection uses the "full_other" placement, while the
                    // media tiles use "full_main".
                    AdManager.getInstance(activity).showInterstitial(activity, "full_other", CallbackWrapper(
                        onCallback = {
                            navigateSafely(R.id.selectDeviceFragment, null)
                        }
                    ))
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Same action as onClick's buttonSetting branch, but without the analytics event and
            // without the network check.
            R.id.buttonSetting -> {
                val activity = requireActivity()
                AdManager.getInstance(activity)
                    .showInterstitial(activity, "full_other", CallbackWrapper(
                        onCallback = {
                            navigateSafely(R.id.settingFragment, null)
                        }
                    ))
            }

            R.id.buttonVip -> {
                Utils.logEvent(requireContext(), "event_click_toolbar_menu_vip", null)
                val isPremiumAccount =
                    requireContext().getSharedPreferences(
                        "AppBillingHelper",
                        Context.MODE_PRIVATE
                    ).getBoolean(
                        "PREF_IS_PREMIUM_ACCOUNT",
                        false
                    )

                // Reads the same premium flag as the tiles. Premium users get a toast and stay
                // here, and others open the remove-ads screen with no arguments.
                if (isPremiumAccount) {
                    showToast(getString(R.string.already_vip_notification))
                } else {
                    navigateSafely(R.id.removeAdsFragment, null)
                }
            }
        }

        // Returns true for every item, known or not, so the toolbar treats each menu click as
        // handled.
        return true
    }
}
