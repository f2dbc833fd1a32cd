/*
 * Shows a photo detail screen: a ViewPager2 carousel next to a thumbnail list, both fed from the
 * activity-shared PhotoViewModel's photos, plus a toolbar cast button and a banner ad.
 * onViewCreated reads the start index from the navigation arguments into position, registers
 * observers for the photo list and for MainViewModel.isConnected, and sizes the carousel padding
 * from the screen shape. The cast button opens a disconnect dialog when connected and otherwise
 * routes to the connection screen. Destroying the view stops remote media on the current cast
 * session and clears the binding.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import app.adapters.CarouselScaleTransformer
import app.adapters.ImageGridAdapter
import app.adapters.SmallMediaAdapter
import app.analytics.Utils
import localserver.Common
import app.ui.isNetworkConnected
import app.ui.addBackPressedCallback
import app.ui.binding.DetailPhotoBinding
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance
import app.ui.showNoNetworkDialog
import app.utils.BannerAdHelper
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.gms.cast.framework.CastSession
import app.dialog.DisconnectDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import fragment.observers.CastMenuObserver
import fragment.observers.DetailPhotoFragmentArgs
import fragment.observers.FragmentDataObserver
import fragment.observers.PhotoPageChangeListener
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel

class DetailPhotoFragment : Fragment(), Toolbar.OnMenuItemClickListener {
    /**
     * This is non-null only between onCreateView and onDestroyView, and the !! uses in
     * onViewCreated rely on that.
     */
    @JvmField
    var binding: DetailPhotoBinding? = null

    /**
     * Built on first access, which happens in onViewCreated when it is attached to the thumbnail
     * list. Its listener holds this fragment.
     */
    val detailAdapter by lazy {
        SmallMediaAdapter(PhotoSelectionListener(this))
    }
    /**
     * Kept as a Lazy object rather than a delegate, so callers read pagerAdapterLazy.value.
     */
    val pagerAdapterLazy = lazy {
        ImageGridAdapter()
    }

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other fragments in
     * that activity get the same instances.
     */
    val sharedViewModel: PhotoViewModel by sharedViewModel()
    val mainViewModel: MainViewModel by sharedViewModel()

    val argumentsLazy by navArgs<DetailPhotoFragmentArgs>()

    val positionLazy = lazy {
        argumentsLazy.index
    }
    var position = DEFAULT_OFFSET

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailPhotoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val castSession: CastSession? = mainViewModel.castSession.value
        // Stops playback on the receiver when this view goes away, but only if a session with a
        // media client exists.
        castSession?.remoteMediaClient?.stop()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(R.color.color_background, true)

        Utils.eventLog.logEvent(requireContext(), "osv_detail_photo", null)
        setNavigationClickListener { findNavController().popBackStack() }

        addBackPressedCallback { findNavController().popBackStack() }

        position = positionLazy.value

        sharedViewModel.photos.observe(viewLifecycleOwner, FragmentDataObserver(this, 0))
        binding!!.toolbar.setOnMenuItemClickListener(this)
        mainViewModel.isConnected.observe(viewLifecycleOwner,
            CastMenuObserver(this, 0)
        )
        val metrics: DisplayMetrics = resources.displayMetrics
        // The carousel padding comes from height over width. For example, 2340/1080 ≈ 2.17 gives
        // 70 px of side padding, while 1920/1200 = 1.6 gives 140 px.
        val heightToWidthRatio: Float = metrics.heightPixels / metrics.widthPixels.toFloat()

        val pixelHorizontalPadding: Int = if (heightToWidthRatio >= 1.777f) 70 else 140


        with(binding!!.viewPager2) {
            setPadding(pixelHorizontalPadding, DEFAULT_OFFSET, pixelHorizontalPadding, DEFAULT_OFFSET)
            // With clipping off, neighbouring pages draw inside the side padding.
            // offscreenPageLimit 3 keeps up to three pages on each side attached.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            setPageTransformer(CarouselScaleTransformer(requireContext(), binding!!.viewPager2))
            adapter = pagerAdapterLazy.value
            registerOnPageChangeCallback(PhotoPageChangeListener(this@DetailPhotoFragment))
        }
        with(binding!!.recyclerListPhoto) {
            adapter = detailAdapter
            itemAnimator = DefaultItemAnimator()
        }
        activity?.let {
            BannerAdHelper.loadBanner(it, binding!!.banner, "banner_detail")
        }
    }

    /**
     * Returns true for any item, so every click counts as handled. A null item matches no branch.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.buttonCast -> {
                if (mainViewModel.isConnected.value == true) {
                    // Fall back to the local server address when no route is selected
                    val currentDeviceName =
                        mainViewModel.selectedRoute.value?.name ?: ("http://" +
                                "${Common.getAddressServer()}" +
                                ":5004/")
                    DisconnectDialog().also {
                        it.arguments = Bundle().also { bundle ->
                            bundle.putString("EXTRA_DEVICE_NAME", currentDeviceName)
                        }
                    }.show(parentFragmentManager, "DialogDisconnectFragment")
                } else {
                    // Without an activity nothing happens. With one, a lack of network shows the
                    // dialog instead of navigating.
                    activity?.let { activity ->
                        if (isNetworkConnected(activity)) {
                            navigateSafely(
                                R.id.connectFragment,
                                null
                            )
                        } else {
                            showNoNetworkDialog(null)
                        }
                    }
                }
            }
        }

        return true
    }

    companion object {
        /**
         * Used as the starting position and as the carousel's top and bottom padding.
         */
        const val DEFAULT_OFFSET = 0

        // Read by the shared listener classes.
        const val defaultValue = 0
    }


}
