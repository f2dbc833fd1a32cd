/*
 * Lists the device's audio items in a RecyclerView and offers a cast button in the toolbar. The
 * list lives in the activity-shared PhotoViewModel. It is loaded from the repository on an IO
 * thread only while that LiveData is still null, so coming back to this screen reuses the earlier
 * result. The load also fills uiState with folders built from the same list, and the observer on
 * uiState decides whether the album label can be clicked. The cast button shows a disconnect
 * dialog when already connected; otherwise it opens the connect screen or, with no network, a
 * no-network dialog. A fragment-result listener logs which choice the user made in the disconnect
 * dialog.
 */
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
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.adapters.AudioAdapter
import app.utils.BannerAdHelper
import app.analytics.Utils
import app.ui.binding.ListAudioBinding
import app.dialog.DisconnectDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import localserver.NetworkUtils
import io.reactivex.internal.observers.ConsumerSingleObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import io.reactivex.schedulers.Schedulers
import app.ui.isNetworkConnected
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance
import app.ui.showNoNetworkDialog
import app.media.AudioItem
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel

class ListAudioFragment : Fragment(), Toolbar.OnMenuItemClickListener {
    /**
     * AudioItemClickAction gets this fragment, so item clicks can reach the accessors below.
     */
    private val audioAdapterLazy by lazy { AudioAdapter(AudioItemClickAction(this)) }
    private val sharedMainViewModel by sharedViewModel<MainViewModel>()
    private val listViewModelLazy by sharedViewModel<PhotoViewModel>()
    @JvmField
    var binding: ListAudioBinding? = null
    /**
     * Set back to true on every resume; the connection observer clears it the first time it sees a
     * connected state.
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
        Utils.eventLog.logEvent(requireContext(), "osv_list_audio_fragment", null)
        setNavigationClickListener { findNavController().navigateUp() }
        addBackPressedCallback {
            findNavController().navigateUp()
        }

        binding!!.toolbar.setOnMenuItemClickListener(this)
        // LiveData delivers the current value as soon as the view starts, so an existing
        // connection clears the flag right away.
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
            viewModel.audios.observe(viewLifecycleOwner) { mediaList ->
                getAudioAdapter().submitList(ArrayList(mediaList))
            }
            val context = requireActivity()
            // Null means no load has finished yet. An empty list counts as loaded and is not
            // fetched again.
            if (viewModel.audios.value == null) {
                val audiosLoad = viewModel.repository
                    .loadAudios(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // The callbacks run on the main thread because of observeOn above. On error the
                // trace is only printed and audios stays null, so the next view creation tries the
                // load again.
                val disposable = ConsumerSingleObserver<List<AudioItem>>({ audios ->
                    viewModel.setAudios(audios)
                    // uiState is derived from the same list that was just stored, so the folders
                    // match the items shown.
                    viewModel.uiState.value = viewModel.toFolders(context, audios)
                }, Throwable::printStackTrace)
                audiosLoad.subscribe(disposable)
                // Held by the view model rather than the view, so the load is not cut off when the
                // view is destroyed.
                viewModel.disposables.add(disposable)
            }
            // Only the adapter's item count matters here; when it is zero, the album label ignores
            // taps.
            viewModel.uiState.observe(viewLifecycleOwner) { _ ->
                val itemCount = getAudioAdapter().itemCount
                binding!!.tvAlbumName.isClickable = itemCount > 0
            }
        }
        binding!!.tvAlbumName.setOnClickListener {
            navigateSafely(R.id.albumFragment, null)
        }
        binding!!.buttonSelectAlbum.setOnClickListener {
            navigateSafely(R.id.audioHistoryFragment, null)
        }
        // Uses the same key as the other screens' results. If "shouldHideFromUser" is missing,
        // getBoolean returns false and the disconnect event is logged.
        Utils.setFragmentResultListener(this, "REQUEST_KEY_FRAGMENT_RESULT") { bundle ->
            val mode = bundle.getBoolean("shouldHideFromUser")
            if (mode)
                Utils.eventLog.logEvent(requireContext(), "ose_disconnect_device_keep", null)
            else
                Utils.eventLog.logEvent(requireContext(), "ose_disconnect_device_disconnect", null)
        }
        BannerAdHelper.loadBanner(requireActivity(), binding!!.banner, "banner_list_media")
        requireActivity().setStatusBarAppearance(R.color.color_background, true)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.buttonCast) {
            if (getMainViewModel().isConnected.value == true) {
                // With no selected route, the web-cast address stands in as the name shown, with a
                // trailing slash added.
                val deviceName = getMainViewModel().selectedRoute.value?.name
                    ?: ("http://" + NetworkUtils.getLocalIpAddress() + ":5004/")
                DisconnectDialog().apply {
                    arguments = Bundle().apply {
                        putString("EXTRA_DEVICE_NAME", deviceName)
                    }
                }.show(parentFragmentManager, "DialogDisconnectFragment")
            }else{
                // If the fragment is detached, activity is null and the tap does nothing.
                activity?.let { activity ->
                    if (!isNetworkConnected(activity))
                        showNoNetworkDialog(null)
                    else
                        navigateSafely(R.id.connectFragment, null)
                }
            }
        }
        // Returns true for every item, so the toolbar counts all menu clicks as handled.
        return true
    }

    /**
     * Public accessors over the private lazy fields, for code that holds a reference to this
     * fragment.
     */
    fun getAudioAdapter() = audioAdapterLazy
    fun getMainViewModel() = sharedMainViewModel
    fun getListViewModel() = listViewModelLazy

    companion object {
        const val defaultIndex = 0

        // Read by the shared listener classes.
        const val DEFAULT_INT = 0
    }

}
