/*
 * Bottom sheet listing media passed in its arguments under "EXTRA_LIST_MEDIA", with an empty state
 * and a different title when there are none. The adapter is created lazily with a click handler
 * bound to this sheet and attached to the RecyclerView in onViewCreated. Its current list size
 * picks both the visible state and the logged analytics state. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package app.listmedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator

import ads.AdLoader

import app.analytics.Utils

import com.pellavik.screencast.screenmirroring.chromecast.R
import com.pellavik.screencast.screenmirroring.chromecast.databinding.FragmentListAvailableMediaBottomSheetBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.ext.android.get

class AvailableMediaBottomSheet : BottomSheetDialogFragment() {
    /**
     * Resolved from Koin only when first read.
     */
    val mediaLauncher = lazy { get<AdLoader>() }
    private var _binding: FragmentListAvailableMediaBottomSheetBinding? = null
    private val binding get() = _binding!!

    /**
     * Built on first access; requireContext means that access must happen while the sheet is
     * attached.
     */
    private val adapterLazy = lazy { MediaAdapter(requireContext(), MediaItemClickHandler(this)) }
    internal val adapter by adapterLazy

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListAvailableMediaBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerViewListMedia.adapter = adapter
        binding.recyclerViewListMedia.itemAnimator = DefaultItemAnimator()

        // A missing argument gives null, which is submitted as no list, so a size of 0 selects the
        // empty state.
        val listMedia = arguments?.getParcelableArrayList<AvailableMedia>("EXTRA_LIST_MEDIA")
        adapter.submitList(listMedia?.toList())

        if (adapter.currentList.size == DEFAULT_VALUE) {
            binding.emptyState.visibility = View.VISIBLE
            binding.tvTitle.text = getString(R.string.no_resource_found_text)
        } else {
            binding.emptyState.visibility = View.GONE
            binding.tvTitle.text = getString(R.string.available_media_to_cast_text)
        }


        binding.buttonClose.setOnClickListener { dismiss() }

        binding.buttonRefresh.setOnClickListener(LinkClickListener(this, 0))

        // Logs "empty" or "non_empty" from the same current list that chose the visible state.
        Utils.logEvent(
            requireContext(),
            "osv_list_available_media_fragment",
            mapOf("state" to if (!adapter.currentList.isNullOrEmpty()) "non_empty" else "empty")
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
