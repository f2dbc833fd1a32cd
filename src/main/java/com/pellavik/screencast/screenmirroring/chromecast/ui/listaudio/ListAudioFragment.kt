package com.pellavik.screencast.screenmirroring.chromecast.ui.listaudio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import com.applovin.exoplayer2.a.v0_2
import com.applovin.exoplayer2.e.f.i_2
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.adapters.AudioAdapter
import app.utils.BannerAdHelper
import app.analytics.Utils
import app.ui.binding.ListAudioBinding
import app.dialog.DisconnectDialog
import mainthread.MainScheduler
import network.NetworkUtils
import observer.CallbackObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import scheduler.IoScheduler
import ui.ConnectivityUtils
import ui.addBackPressedCallback
import ui.navigateSafely
import ui.setNavigationClickListener
import ui.setStatusBarAppearance
import ui.showNoNetworkDialog
import viewmodel.MainViewModel
import viewmodel.PhotoViewModel

/**
 * Lists audio media. The cast menu item opens the disconnect dialog when connected, and otherwise
 * the connect screen.
 */
class ListAudioFragment : Fragment(), Toolbar.OnMenuItemClickListener {
    private val audioAdapterLazy by lazy { AudioAdapter(AudioItemClickAction(this)) }
    private val mainViewModelLazy by sharedViewModel<MainViewModel>()
    private val listViewModelLazy by sharedViewModel<PhotoViewModel>()
    private var binding: ListAudioBinding? = null
    /**
     * Set again on every resume, so the connection observer clears it once per resume.
     */
    private var shouldRefresh = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ListAudioBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        shouldRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Utils.utf8Validator.logEvent(requireContext(), "osv_list_audio_fragment", null)
        setNavigationClickListener(this) { findNavController().navigateUp() }
        addBackPressedCallback(this) {
            findNavController().navigateUp()
        }

        binding!!.toolbar.setOnMenuItemClickListener(this)
        getMainViewModel().isConnected.observe(viewLifecycleOwner) { isConnected ->
            if (isConnected == true && shouldRefresh) {
                shouldRefresh = false
            }
        }
        binding!!.recyclerViewListAudio.apply {
            adapter = getAudioAdapter()
            itemAnimator = DefaultItemAnimator()
        }
        getListViewModel().let { viewModel ->
            viewModel.mediaList.observe(viewLifecycleOwner) { (mediaList, _) ->
                getAudioAdapter().submitList(ArrayList(mediaList))
            }
            val context = requireActivity()
            // Loads only when the shared view model has no list yet, so coming back to this screen
            // reuses the loaded data. The subscription is kept in the view model's disposables,
            // not tied to this view.
            if (viewModel.mediaList.value == null) {
                val albums = viewModel.repository
                    .loadAlbums(context)
                    .subscribeOn(IoScheduler.instance)
                    .observeOn(MainScheduler.get())
                val disposable = CallbackObserver(v0_2(viewModel, context), i_2.d)
                albums.subscribe(disposable)
                viewModel.disposables.add(disposable)
            }
            viewModel.uiState.observe(viewLifecycleOwner) { _ ->
                val itemCount = getAudioAdapter().itemCount
                // The album name is tappable only while the adapter has items, and this is checked
                // again on every uiState change.
                binding!!.tvAlbumName.isClickable = itemCount > 0
            }
        }
        binding!!.tvAlbumName.setOnClickListener {
            navigateSafely(this, R.id.albumFragment, null)
        }
        binding!!.buttonSelectAlbum.setOnClickListener {
            navigateSafely(this, R.id.audioHistoryFragment, null)
        }
        // A missing "shouldHideFromUser" reads as false, so it is logged as a disconnect.
        Utils.setFragmentResultListener(this, "REQUEST_KEY_FRAGMENT_RESULT") { bundle ->
            val mode = bundle.getBoolean("shouldHideFromUser")
            if (mode)
                Utils.utf8Validator.logEvent(requireContext(), "ose_disconnect_device_keep", null)
            else
                Utils.utf8Validator.logEvent(requireContext(), "ose_disconnect_device_disconnect", null)
        }
        BannerAdHelper.loadBanner(requireActivity(), binding!!.banner, "banner_list_media")
        setStatusBarAppearance(requireActivity(), R.color.color_background, true)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.buttonCast) {
            if (getMainViewModel().isConnected.value == true) {
                val deviceName = getMainViewModel().selectedRoute.value?.address
                    ?: ("http://" + NetworkUtils.getLocalIpAddress() + ":5004/")
                DisconnectDialog().apply {
                    arguments = Bundle().apply {
                        putString("EXTRA_DEVICE_NAME", deviceName)
                    }
                }.show(parentFragmentManager, "DialogDisconnectFragment")
            }else{
                // Does nothing if the fragment is no longer attached to an activity.
                activity?.let { activity ->
                    if (!ConnectivityUtils.isNetworkConnected(activity))
                        showNoNetworkDialog(this, null)
                    else
                        navigateSafely(this, R.id.connectFragment, null)
                }
            }
        }
        // Reports every item as handled, including ones other than the cast button.
        return true
    }

    fun getAudioAdapter() = audioAdapterLazy
    fun getMainViewModel() = mainViewModelLazy
    fun getListViewModel() = listViewModelLazy

    companion object {
        const val defaultIndex = 0
    }

}
