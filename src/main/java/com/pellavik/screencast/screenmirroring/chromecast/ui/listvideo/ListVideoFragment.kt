/*
 * Shows the device's videos in a list with pull-to-refresh, a cast toolbar button, an album picker
 * and a banner ad. onViewCreated hands the views to small listener objects that take this fragment
 * and reach back through the internal accessors. PhotoViewModel loads the videos and pushes them
 * out through uiState and loadingLiveData. MainViewModel's connection state decides the cast
 * button's action: a disconnect dialog when connected, the connect screen otherwise. The binding
 * exists only between onCreateView and onDestroyView, so observers are tied to viewLifecycleOwner.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listvideo

import app.adapters.MediaAdapter
import app.analytics.Utils
import androidx.fragment.app.setFragmentResultListener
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
import app.ui.binding.ListVideoBinding
import app.dialog.DisconnectDialog
import lifecycle.ViewModelStoreHolder
import app.listmedia.MenuClickListener
import listvideo.ItemsObserver
import app.listvideo.ListVideoPlaybackHandler
import listvideo.RefreshListener
import localserver.Common
import app.connect.NavigationRunnable
import fragment.observers.CastMenuObserver
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance
import app.utils.BannerAdHelper
import utils.ViewModelResolver
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel

class ListVideoFragment : Fragment(), Toolbar.OnMenuItemClickListener {
    /**
     * Public and JvmField so the listener classes can reach the views directly; it is non-null
     * only while the view exists.
     */
    @JvmField
    var binding: ListVideoBinding? = null
    /**
     * Created on first use and held by the fragment, not the view, so it outlives view recreation;
     * item taps go to VideoItemClickHandler with the tapped index.
     */
    val adapter by lazy { MediaAdapter(VideoItemClickHandler(this)) }

    // Both view models are shared with the hosting activity
    private val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.getViewModel(this, MainViewModel::class) {
            ViewModelStoreHolder(
                requireActivity().viewModelStore,
                requireActivity()
            )
        }
    }
    /**
     * Created without locking on first access; requireActivity() means that first access must come
     * after the fragment is attached.
     */
    private val listViewModel: PhotoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.getViewModel(this, PhotoViewModel::class) {
            ViewModelStoreHolder(
                requireActivity().viewModelStore,
                requireActivity()
            )
        }
    }
    var needsRefresh = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListVideoBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the old view tree after it is destroyed; code
        // running later must expect null.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        needsRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(R.color.color_background, true)
        Utils.logEvent(requireContext(), "osv_list_video", null)

        // The !! relies on onCreateView having just set binding.
        with(binding!!) {
            recyclerViewVideo.adapter = adapter
            recyclerViewVideo.itemAnimator = DefaultItemAnimator()
            swipeRefreshLayout.setOnRefreshListener(RefreshListener(this@ListVideoFragment))
        }

        // Loading starts before uiState is observed; ItemsObserver still receives the latest state
        // once the view lifecycle is started.
        listViewModel.loadVideos(requireActivity(), false)
        listViewModel.uiState.observe(viewLifecycleOwner, ItemsObserver(this@ListVideoFragment))

        setNavigationClickListener(NavigationRunnable(this, 2))
        addBackPressedCallback(DelayedActionRunnable(this, 1))

        with(binding!!.toolbar) {
            setOnMenuItemClickListener(this@ListVideoFragment)
        }

        mainViewModel.isConnected.observe(viewLifecycleOwner, CastMenuObserver(this, 1))
        // A null loading value counts as not refreshing, and the safe calls skip the update when
        // the view is gone.
        listViewModel.loadingLiveData.observe(viewLifecycleOwner) { binding?.swipeRefreshLayout?.isRefreshing = it == true }

        with(binding!!) {
            buttonSelectAlbum.setOnClickListener(MenuClickListener(this@ListVideoFragment, 2))
            tvAlbumName.setOnClickListener(MenuClickListener(this@ListVideoFragment, 2))
        }

        // Results posted under this key are handled by ListVideoPlaybackHandler while this
        // fragment is at least started.
        setFragmentResultListener("REQUEST_KEY_FRAGMENT_RESULT", ListVideoPlaybackHandler(this))

        BannerAdHelper.loadBanner(requireActivity(), binding!!.banner, "banner_list_media")
    }

    internal fun listViewModel() = listViewModel
    internal fun mainViewModel() = mainViewModel
    internal fun adapter() = adapter
    internal fun binding() = binding

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.buttonCast -> {
                if (mainViewModel.isConnected.value == true) {
                    // Without a selected route, the dialog shows the local server URL built from
                    // Common's address instead of a device name.
                    val deviceName = mainViewModel.selectedRoute.value?.name ?: "http://${Common.getAddressServer()}:5004/"
                    val dialogFragment = DisconnectDialog()
                    val bundle = Bundle()
                    bundle.putString("EXTRA_DEVICE_NAME", deviceName)
                    dialogFragment.arguments = bundle
                    dialogFragment.show(parentFragmentManager, "DialogDisconnectFragment")
                } else {
                    navigateSafely(R.id.connectFragment, null)
                }
            }
            else -> { /* No-op */ }
        }
        // Returns true for every item, unknown ids included, so each menu click counts as handled.
        return true
    }

    companion object {
        // Read by the shared listener classes.
        const val DEFAULT_INT = 0
        const val defaultValue = 0
    }
}
