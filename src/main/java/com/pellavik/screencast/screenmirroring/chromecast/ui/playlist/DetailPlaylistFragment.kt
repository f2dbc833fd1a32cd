/*
 * Shows the media of one playlist, chosen by the position navigation argument, from the playlists
 * LiveData of a PhotoViewModel shared at activity scope. onCreateView inflates the binding,
 * onViewCreated wires the toolbar, back navigation, cast state, list adapter and add button, and
 * onDestroyView drops the binding. The playlists observer fills mediaItems and the adapter, and
 * mediaItem reads back from that same list. A fragment result under the request key reloads the
 * playlists, and the observer then refreshes the list.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import ads.BannerAd
import app.adapters.MediaAdapter
import localserver.Common
import com.pellavik.screencast.screenmirroring.chromecast.R
import databinding.FragmentDetailPlaylistBinding
import app.dialog.DisconnectDialog
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import com.pellavik.screencast.screenmirroring.chromecast.model.MediaItem
import navargs.DetailPlaylistFragmentArgs
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.analytics.Utils
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel

class DetailPlaylistFragment : Fragment(), Toolbar.OnMenuItemClickListener {
    private val args: DetailPlaylistFragmentArgs by navArgs()
    /**
     * Read lazily, so the arguments are parsed on first use; the same index picks both the title
     * and the media list.
     */
    private val position by lazy { args.position }
    private val playlistViewModel: PhotoViewModel by sharedViewModel()
    val mainViewModel: MainViewModel by sharedViewModel()
    /**
     * Built once per fragment instance, so it outlives view recreation and is attached again in
     * each onViewCreated.
     */
    private val mediaAdapter by lazy { MediaAdapter(MediaItemClickAction(this)) }
    /**
     * Null until the playlists observer first runs; as a fragment field it keeps the last list
     * across view recreation.
     */
    private var mediaItems: List<MediaItem>? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls in onViewCreated
     * rely on that order.
     */
    private var binding: FragmentDetailPlaylistBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDetailPlaylistBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let { Utils.logEvent(it, "osv_detail_playlist", null) }
        activity?.let { BannerAd.load(it, binding!!.banner, "banner_other") }
        binding!!.toolbar.setOnMenuItemClickListener(this)

        addBackPressedCallback {
            findNavController().popBackStack()
        }
        setNavigationClickListener {
            findNavController().popBackStack()
        }
        // A null or false connection state leaves the cast item unchecked.
        mainViewModel.isConnected.observe(viewLifecycleOwner) { isConnected ->
            binding?.toolbar?.menu?.findItem(R.id.buttonCast)?.isChecked = isConnected == true
        }
        // The title is read once from whatever is already loaded; the observer below does not
        // update it.
        binding!!.tvPlaylistTitle.text = playlistViewModel.playlists.value?.get(position)?.title
        binding!!.recyclerViewListMedia.itemAnimator = DefaultItemAnimator()
        binding!!.recyclerViewListMedia.adapter = mediaAdapter
        // On a recreated view this shows the previous list at once; on first creation it passes
        // null until the observer fires.
        mediaAdapter.setItems(mediaItems)
        binding!!.buttonAdd.setOnClickListener {
            navigateSafely(R.id.addMediaDialog, null)
        }
        playlistViewModel.playlists.observe(viewLifecycleOwner) {
            // Position 2 selects the third playlist; its media is copied into a new list before it
            // is handed to the adapter.
            mediaItems = it[position].listMedia.toMutableList()
            mediaAdapter.setItems(mediaItems)
            // The empty state shows for a null or empty list.
            binding?.emptyStateView?.isVisible = mediaItems.isNullOrEmpty()
        }
        // Each result under this key reloads the playlists, and the observer above then refreshes
        // the list and the empty state.
        setFragmentResultListener("REQUEST_KEY_FRAGMENT_RESULT") { _, _ ->
            playlistViewModel.loadPlaylists(requireContext())
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.buttonCast -> {
                // Only an exact true counts as connected; null or false opens the connect screen
                // instead.
                if (mainViewModel.isConnected.value == true) {
                    // Without a known device name, show the local stream address instead
                    val deviceName =
                        mainViewModel.selectedRoute.value?.name ?: "http://${Common.getAddressServer()}:5004/"
                    DisconnectDialog().apply {
                        arguments = bundleOf("EXTRA_DEVICE_NAME" to deviceName)
                    }.show(childFragmentManager, "DialogDisconnectFragment")
                } else {
                    navigateSafely(R.id.connectFragment, null)
                }
            }
        }
        // Returns true for every item, unknown ids included, so each click counts as handled.
        return true
    }

    /** The playlist's media at position, if shown. */
    fun mediaItem(position: Int): MediaItem? = mediaItems?.getOrNull(position)
}
