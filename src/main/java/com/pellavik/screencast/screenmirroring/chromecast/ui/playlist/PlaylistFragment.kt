/*
 * Lists all playlists held by the shared PhotoViewModel. onViewCreated attaches the adapter and
 * starts observing the playlists. It then asks the view model to load them, and every list the
 * LiveData emits replaces the adapter's items. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import ads.BannerAd
import adapters.PlaylistAdapter
import com.pellavik.screencast.screenmirroring.chromecast.R
import databinding.FragmentPlaylistBinding
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.analytics.Utils
import app.viewmodel.PhotoViewModel

/**
 * Lists all playlists through the same activity-scoped PhotoViewModel as the detail screen.
 */
class PlaylistFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding!! calls in onViewCreated
     * depend on that.
     */
    private var binding: FragmentPlaylistBinding? = null
    private val viewModel: PhotoViewModel by sharedViewModel()
    /**
     * Created once per fragment, kept across view recreation, and given this fragment through
     * PlaylistItemClickAction.
     */
    private val adapter by lazy { PlaylistAdapter(PlaylistItemClickAction(this)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPlaylistBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let { Utils.logEvent(it, "osv_playlist", null) }
        binding!!.buttonAdd.setOnClickListener {
            navigateSafely(R.id.addPlaylistDialog, null)
        }
        addBackPressedCallback {
            findNavController().popBackStack()
        }
        setNavigationClickListener {
            findNavController().popBackStack()
        }
        binding!!.recyclerViewPlaylist.itemAnimator = DefaultItemAnimator()
        binding!!.recyclerViewPlaylist.adapter = adapter
        // The observer is tied to the view lifecycle, so it stops with the view; each emitted list
        // fully replaces the adapter items.
        viewModel.playlists.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        // A reload runs every time the view is created, including when returning to this screen.
        viewModel.loadPlaylists(requireContext())
        // The banner loads only while the fragment is attached to an activity.
        activity?.let { BannerAd.load(it, binding!!.banner, "banner_other") }
    }
}
