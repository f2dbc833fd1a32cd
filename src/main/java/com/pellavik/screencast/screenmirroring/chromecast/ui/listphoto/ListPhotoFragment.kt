/*
 * Shows the device's photos in a list and lets the user start casting from the toolbar. The
 * adapter, the list observers and the click listeners all take this fragment, and read `binding`
 * and the two view models from it. Both view models come from the activity's ViewModelStore, so
 * other fragments in the same activity share their state. `binding` exists only between
 * onCreateView and onDestroyView, so everything that uses `binding!!` has to run inside that
 * window.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.listphoto

import app.adapters.MediaAdapter
import androidx.fragment.app.setFragmentResultListener
import app.analytics.Utils.eventLog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import app.cast.UiStateObserver
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.connect.ListClickListener
import app.connect.NavigationRunnable
import app.ui.binding.ListPhotoBinding
import app.dialog.DisconnectDialog
import app.history.SwitchClickListener
import lifecycle.ViewModelStoreHolder
import app.ui.listeners.ListFragmentObserver
import localserver.Common
import fragment.observers.CastIconObserver
import fragment.observers.PositionResultListener
import app.ui.isNetworkConnected
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance
import app.ui.showNoNetworkDialog
import app.utils.BannerAdHelper
import utils.resolveViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PhotoViewModel

class ListPhotoFragment : Fragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Exposed as a plain field so the listener classes can reach it; it is null before
     * onCreateView and after onDestroyView.
     */
    @JvmField
    var binding: ListPhotoBinding? = null
    /**
     * Reset to true on every onResume.
     */
    var refreshOnResume = true

    /**
     * Created lazily on first use in onViewCreated; the fragment keeps it, so a recreated view
     * gets the same adapter instance.
     */
    val photoAdapter: MediaAdapter by lazy { MediaAdapter(PhotoClickListener(this))}
    /**
     * Resolved against the activity's store, so the instance outlives this fragment's view and is
     * shared with sibling fragments.
     */
    val photoViewModel: PhotoViewModel by resolveViewModel { ViewModelStoreHolder(requireActivity().viewModelStore, requireActivity()) }
    val mainViewModel: MainViewModel by resolveViewModel { ViewModelStoreHolder(requireActivity().viewModelStore, requireActivity()) }

    companion object {
        const val DEFAULT_INT = 0

        // Read by the shared listener classes.
        const val defaultValue = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_list_photo, container, false)
        binding = ListPhotoBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view; a `binding!!` after this point
        // throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        eventLog.logEvent(requireContext(), "osv_list_photo", null)
        binding!!.recyclerViewPhoto.apply {
            adapter = photoAdapter
            itemAnimator = DefaultItemAnimator()
        }

        photoViewModel.photos.observe(viewLifecycleOwner, ListFragmentObserver(this, 1))
        // Pull-to-refresh passes true, while the first load below passes false.
        binding!!.swipeRefreshLayout.setOnRefreshListener { photoViewModel.loadPhotos(requireActivity(), true) }
        photoViewModel.uiState.observe(viewLifecycleOwner, UiStateObserver(this, 3))
        binding!!.buttonSelectAlbum.setOnClickListener(ListClickListener(this, 2))
        binding!!.tvAlbumName.setOnClickListener(SwitchClickListener(this, 3))
        // Called after the LiveData observers above are registered on the view lifecycle.
        photoViewModel.loadPhotos(requireActivity(), false)
        // The toolbar navigation icon and the back press both run the same NavigationRunnable, so
        // they behave alike.
        setNavigationClickListener(NavigationRunnable(this, 3))
        addBackPressedCallback(NavigationRunnable(this, 3))
        binding!!.toolbar.setOnMenuItemClickListener(this)
        mainViewModel.isConnected.observe(viewLifecycleOwner, CastIconObserver(this, DEFAULT_INT))
        // Results sent under this key are handled by PositionResultListener.
        setFragmentResultListener("REQUEST_KEY_FRAGMENT_RESULT", PositionResultListener(this))
        BannerAdHelper.loadBanner(requireActivity(), binding!!.banner, "banner_list_media")
        requireActivity().setStatusBarAppearance(R.color.color_background, true)

    }
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.buttonCast) {
            // Only an explicit true opens the disconnect dialog; false or a null value goes to the
            // connect flow.
            if (mainViewModel.isConnected.value == true) {
                // Without a selected route, fall back to the local server address
                val url = mainViewModel.selectedRoute.value?.name ?: ("http://" + Common.getAddressServer() + ":5004/")
                val dialog = DisconnectDialog()
                // The dialog reads the route name or URL under EXTRA_DEVICE_NAME.
                val args = Bundle().apply { putString("EXTRA_DEVICE_NAME", url) }
                dialog.arguments = args
                dialog.show(childFragmentManager, "DialogDisconnectFragment")
            } else {
                // If the fragment is detached, the click does nothing.
                activity?.let { context ->
                    if (!isNetworkConnected(context)) {
                        showNoNetworkDialog(null)
                    } else {
                        navigateSafely(R.id.connectFragment, null)
                    }
                }

            }
        }
        // Returns true for every item, so the click counts as handled even for other ids.
        return true

    }


}
