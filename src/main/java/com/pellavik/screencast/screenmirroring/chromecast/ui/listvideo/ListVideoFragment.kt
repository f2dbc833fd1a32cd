package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

import app.adapters.MediaAdapter
import analytics.Analytics
import analytics.setFragmentResultListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import app.vellazo.DelayedActionRunnable
import com.pellavik.screencast.screenmirroring.chromecast.R
import databinding.ListVideoBinding
import app.dialog.DisconnectDialog
import lifecycle.ViewModelStoreHolder
import app.listmedia.MenuClickListener
import listvideo.ItemsObserver
import app.listvideo.ListVideoPlaybackHandler
import listvideo.RefreshListener
import listvideo.StateObserver
import localserver.Common
import navigation.NavigationRunnable
import fragment.observers.CastMenuObserver
import ui.addBackPressedCallback
import ui.navigateSafely
import ui.setNavigationClickListener
import ui.setStatusBarAppearance
import urlbar.UrlBarClickHandler
import app.utils.BannerAdHelper
import utils.ViewModelResolver
import viewmodel.MainViewModel
import viewmodel.PhotoViewModel

/**
 * Video list screen; it also handles the toolbar's cast menu item.
 */
class ListVideoFragment : Fragment(), Toolbar.OnMenuItemClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView, which the binding!! calls in
     * onViewCreated rely on.
     */
    private var binding: ListVideoBinding? = null
    private val adapter by lazy { MediaAdapter(VideoItemClickHandler(this)) }

    // Both view models are shared with the hosting activity
    private val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.getViewModel(this, MainViewModel::class) {
            ViewModelStoreHolder(
                requireActivity().viewModelStore,
                requireActivity()
            )
        }
    }
    private val listViewModel: PhotoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.getViewModel(this, PhotoViewModel::class) {
            ViewModelStoreHolder(
                requireActivity().viewModelStore,
                requireActivity()
            )
        }
    }
    private var needsRefresh = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListVideoBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance stays
        // alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set back to true on every resume.
        needsRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarAppearance(requireActivity(), R.color.color_background, true)
        Analytics.instance.logEvent(requireContext(), "osv_list_video", null)

        with(binding!!) {
            recyclerViewVideo.adapter = adapter
            recyclerViewVideo.itemAnimator = DefaultItemAnimator()
            swipeRefreshLayout.setOnRefreshListener(RefreshListener(this@ListVideoFragment))
        }

        // Observing right after loading is safe in either order, because LiveData hands its latest
        // value to a newly active observer.
        listViewModel.loadVideos(requireActivity(), false)
        listViewModel.itemsLiveData.observe(viewLifecycleOwner, ItemsObserver(this@ListVideoFragment))

        setNavigationClickListener(this, NavigationRunnable(this, 2))
        addBackPressedCallback(this, DelayedActionRunnable(this, 1))

        with(binding!!.toolbar) {
            setOnMenuItemClickListener(this@ListVideoFragment)
        }

        // Lifecycle-bound observers stop when the view is destroyed, so they never see a null
        // binding after onDestroyView.
        mainViewModel.isCastingLiveData.observe(viewLifecycleOwner, CastMenuObserver(this, 1))
        listViewModel.loadingLiveData.observe(viewLifecycleOwner, StateObserver(this, 0))

        with(binding!!) {
            buttonSelectAlbum.setOnClickListener(MenuClickListener(this@ListVideoFragment, 2))
            tvAlbumName.setOnClickListener(UrlBarClickHandler(this@ListVideoFragment, 1))
        }

        // Results sent under this key by other screens are handled by ListVideoPlaybackHandler.
        setFragmentResultListener("REQUEST_KEY_FRAGMENT_RESULT", ListVideoPlaybackHandler(this))

        BannerAdHelper.loadBanner(requireActivity(), binding!!.banner, "banner_list_media")
    }

    /**
     * Accessors let the helper classes in this module reach the fragment's private state.
     */
    internal fun listViewModel() = listViewModel
    internal fun mainViewModel() = mainViewModel
    internal fun adapter() = adapter
    internal fun binding() = binding

    /**
     * Always returns true, so every item counts as handled, unknown ids included.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.buttonCast -> {
                if (mainViewModel.isCastingLiveData.value == true) {
                    val deviceName = mainViewModel.selectedRoomLiveData.value?.address ?: "http://${Common.getAddressServer()}:5004/"
                    val dialogFragment = DisconnectDialog()
                    val bundle = Bundle()
                    bundle.putString("EXTRA_DEVICE_NAME", deviceName)
                    dialogFragment.arguments = bundle
                    dialogFragment.show(parentFragmentManager, "DialogDisconnectFragment")
                } else {
                    // Not casting, so the connect screen opens with no arguments.
                    navigateSafely(this, R.id.connectFragment, null)
                }
            }
            else -> { /* No-op */ }
        }
        return true
    }
}
