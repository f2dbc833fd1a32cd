/*
 * Shows the cast-device picker screen: it lists MediaRouter routes that are neither the default
 * route nor Bluetooth, with a timed searching phase before the list, and shows the current Wi-Fi
 * name in the searching header. onCreateView looks up every view, failing at once if one is
 * missing, and packs them into a ScreenBinding; onViewCreated then registers the receiver, adds
 * the instruction child fragment, fills texts and listeners, and either shows instructions or
 * calls loadDevices. The binding exists only between onCreateView and onDestroyView, and most
 * methods dereference it with !!, so they must run inside that window. The companion flags are
 * static, so every instance in the process shares them.
 */
package com.pellavik.screencast.screenmirroring.chromecast.ui.connect

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.whenResumed
import androidx.mediarouter.media.MediaRouter
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DeviceAdapter
import app.analytics.Utils
import app.cast.UiStateObserver
import app.vellazo.ConnectInstructionFragment
import app.vellazo.WebCastInstructionFragmentArgs
import app.config.RemoteConfig
import app.connect.ConnectFragmentArgs
import app.connect.ListClickListener
import app.ui.binding.HeaderBinding
import app.ui.binding.ScreenBinding
import app.ui.binding.TextTriadBinding
import app.dialog.EmptyDeviceDialogFragment
import app.history.ActionClickListener
import app.history.SwitchClickListener
import app.ui.addBackPressedCallback
import app.ui.navigateSafely
import app.ui.setNavigationClickListener
import app.ui.setStatusBarAppearance
import app.utils.BannerAdHelper
import app.viewmodel.MainViewModel
import com.airbnb.lottie.LottieAnimationView
import app.connect.ConnectBackAdAction
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConnectFragment : Fragment(),
    Toolbar.OnMenuItemClickListener {

    /**
     * Navigation arguments; only index is read, through mediaPosition.
     */
    val args: ConnectFragmentArgs by navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView; only setSearching tolerates it being null,
     * and every other use throws outside that window.
     */
    var binding: ScreenBinding? = null
    val mainViewModel: MainViewModel by sharedViewModel()
    /**
     * At most one pending search delay: loadDevices cancels the previous job before starting
     * another, and onDestroyView cancels the current one.
     */
    var searchJob: Job? = null
    /**
     * Not bound to the fragment's lifecycle, so the only pending work it holds is stopped through
     * searchJob.
     */
    val scope = CoroutineScope(Job())
    val mediaPosition: Int by lazy { args.index }
    /**
     * requireActivity throws if the fragment is detached, so the first access must happen while it
     * is attached.
     */
    val mediaRouter: MediaRouter by lazy { MediaRouter.getInstance(requireActivity()) }
    /**
     * Created once per fragment instance, so the same adapter is reattached to each new
     * RecyclerView when the view is created again; loadDevices submits the filtered routes to it.
     */
    val deviceAdapter: DeviceAdapter by lazy { DeviceAdapter(ConnectRouterClickAction(this)) }
    /**
     * A single instance per fragment, so onDestroyView unregisters exactly the object
     * onViewCreated registered.
     */
    val receiver: ConnectInstructionReceiver by lazy { ConnectInstructionReceiver(this) }

    /**
     * Static flags that outlive any single fragment; in this class only isInstructionPending and
     * canShowEmptyDialog are written, and canShowEmptyDialog only ever to false.
     */
    companion object {
        @JvmField
        var isFirstLaunch = true
        @JvmField
        var isInstructionPending = true
        @JvmField
        var canShowEmptyDialog = true
        @JvmField
        var canShowSearching = true
    }

    /**
     * Builds the binding by hand: each findViewById result that is null ends in missingView, so a
     * layout lacking any listed id throws before the binding is assigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_connect, container, false)

        // Every view of the layout is required; a missing one is reported by its resource name
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val banner = view.findViewById<FrameLayout>(R.id.banner)
            ?: missingView(view, R.id.banner)
        val buttonConnectWebCast = view.findViewById<MaterialButton>(R.id.buttonConnectWebCast)
            ?: missingView(view, R.id.buttonConnectWebCast)
        val buttonRefreshEmpty = view.findViewById<MaterialTextView>(R.id.buttonRefreshEmpty)
            ?: missingView(view, R.id.buttonRefreshEmpty)
        val connectInstructionFragment = view.findViewById<FrameLayout>(R.id.connectInstructionFragment)
            ?: missingView(view, R.id.connectInstructionFragment)
        // Results dropped like this one are looked up only to confirm the view exists.
        view.findViewById<ConstraintLayout>(R.id.constraintLayout)
            ?: missingView(view, R.id.constraintLayout)
        val imEmptyState = view.findViewById<LinearLayout>(R.id.imEmptyState)
            ?: missingView(view, R.id.imEmptyState)
        val imageDevices = view.findViewById<ImageView>(R.id.imageDevices)
            ?: missingView(view, R.id.imageDevices)
        view.findViewById<ImageView>(R.id.imageView15)
            ?: missingView(view, R.id.imageView15)
        view.findViewById<ImageView>(R.id.imageView3)
            ?: missingView(view, R.id.imageView3)
        val layoutAlternativeConnect = view.findViewById<ConstraintLayout>(R.id.layoutAlternativeConnect)
            ?: missingView(view, R.id.layoutAlternativeConnect)
        view.findViewById<LinearLayout>(R.id.layoutGuideNoDevice)
            ?: missingView(view, R.id.layoutGuideNoDevice)
        val layoutListDevice = view.findViewById<ConstraintLayout>(R.id.layoutListDevice)
            ?: missingView(view, R.id.layoutListDevice)
        val layoutSearching = view.findViewById<View>(R.id.layoutSearching)
            ?: missingView(view, R.id.layoutSearching)

        // Looked up inside layoutSearching, so these ids must exist in that subtree, not merely
        // somewhere in the screen.
        layoutSearching.findViewById<LottieAnimationView>(R.id.gifSearching)
            ?: missingView(layoutSearching, R.id.gifSearching)
        val layoutGuide = layoutSearching.findViewById<View>(R.id.layoutGuide)
            ?: missingView(layoutSearching, R.id.layoutGuide)
        layoutGuide.findViewById<LinearLayout>(R.id.linearLayout)
            ?: missingView(layoutGuide, R.id.linearLayout)
        layoutGuide.findViewById<LinearLayout>(R.id.linearLayout2)
            ?: missingView(layoutGuide, R.id.linearLayout2)
        layoutGuide.findViewById<LinearLayout>(R.id.linearLayout3)
            ?: missingView(layoutGuide, R.id.linearLayout3)
        layoutGuide.findViewById<MaterialTextView>(R.id.materialTextView27)
            ?: missingView(layoutGuide, R.id.materialTextView27)
        val tvGuide1 = layoutGuide.findViewById<MaterialTextView>(R.id.tvGuide1)
            ?: missingView(layoutGuide, R.id.tvGuide1)
        val tvGuide2 = layoutGuide.findViewById<MaterialTextView>(R.id.tvGuide2)
            ?: missingView(layoutGuide, R.id.tvGuide2)
        val tvGuide3 = layoutGuide.findViewById<MaterialTextView>(R.id.tvGuide3)
            ?: missingView(layoutGuide, R.id.tvGuide3)
        layoutSearching.findViewById<MaterialTextView>(R.id.materialTextView26)
            ?: missingView(layoutSearching, R.id.materialTextView26)
        layoutSearching.findViewById<MaterialTextView>(R.id.materialTextView4)
            ?: missingView(layoutSearching, R.id.materialTextView4)
        val tvCurrentWifi = layoutSearching.findViewById<MaterialTextView>(R.id.tvCurrentWifi)
            ?: missingView(layoutSearching, R.id.tvCurrentWifi)

        // The cast requires the view with id layoutSearching to be a ConstraintLayout;
        // onViewCreated later fills section.first, second, third and titleText of this binding.
        val searchingBinding = HeaderBinding(
            layoutSearching as ConstraintLayout,
            TextTriadBinding(
                tvGuide1,
                tvGuide2,
                tvGuide3
            ),
            tvCurrentWifi
        )

        val layoutUsingWebCast = view.findViewById<ConstraintLayout>(R.id.layoutUsingWebCast)
            ?: missingView(view, R.id.layoutUsingWebCast)
        view.findViewById<LinearLayout>(R.id.linearLayout)
            ?: missingView(view, R.id.linearLayout)
        view.findViewById<LinearLayout>(R.id.linearLayout2)
            ?: missingView(view, R.id.linearLayout2)
        view.findViewById<MaterialTextView>(R.id.materialTextView)
            ?: missingView(view, R.id.materialTextView)
        val recyclerViewListDevice = view.findViewById<RecyclerView>(R.id.recyclerViewListDevice)
            ?: missingView(view, R.id.recyclerViewListDevice)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            ?: missingView(view, R.id.toolbar)
        val tvAvailableDevice = view.findViewById<MaterialTextView>(R.id.tvAvailableDevice)
            ?: missingView(view, R.id.tvAvailableDevice)
        view.findViewById<MaterialTextView>(R.id.tvDeviceDescription)
            ?: missingView(view, R.id.tvDeviceDescription)
        view.findViewById<MaterialTextView>(R.id.tvDeviceName)
            ?: missingView(view, R.id.tvDeviceName)
        val tvGuideEmpty1 = view.findViewById<MaterialTextView>(R.id.tvGuideEmpty1)
            ?: missingView(view, R.id.tvGuideEmpty1)
        val tvGuideEmpty2 = view.findViewById<MaterialTextView>(R.id.tvGuideEmpty2)
            ?: missingView(view, R.id.tvGuideEmpty2)

        // The inflated root itself must be a ConstraintLayout, or this cast throws.
        binding = ScreenBinding(
            view as ConstraintLayout,
            banner,
            buttonConnectWebCast,
            buttonRefreshEmpty,
            connectInstructionFragment,
            imEmptyState,
            imageDevices,
            layoutAlternativeConnect,
            layoutListDevice,
            searchingBinding,
            layoutUsingWebCast,
            recyclerViewListDevice,
            toolbar,
            tvAvailableDevice,
            tvGuideEmpty1,
            tvGuideEmpty2
        )

        return view
    }

    /**
     * The search job is cancelled before the binding is cleared, so its delayed code does not run
     * against this destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchJob?.cancel()
        // Unregistering a receiver that was never registered (for example, when the context was
        // null in onViewCreated) throws; the exception is only printed.
        try {
            this.context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    /**
     * Ignores the request code and the grant results and checks the permission again instead; when
     * granted, the header shows the Wi-Fi name that onViewCreated could not show.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (hasLocationPermission()) {
            val wifiName = getWifiName(context)
            binding!!.searchingBinding.titleText.text = wifiName
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarAppearance(R.color.color_background, true)

        // Pairs with the unregister in onDestroyView, so the receiver is only registered while the
        // view exists. From Android 13 the receiver is marked as not exported (the broadcast comes
        // from this app); an app targeting Android 14 that leaves the flag out fails to register.
        // Before that, a signature permission of this app's own (in the manifest) keeps others out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context?.registerReceiver(
                receiver, IntentFilter("ACTION_SHOW_SEARCHING"), Context.RECEIVER_NOT_EXPORTED
            )
        } else this.context?.registerReceiver(
            receiver, IntentFilter("ACTION_SHOW_SEARCHING"),
            requireContext().packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null
        )

        // The instruction fragment is added once: a view created again gets back the one the child
        // fragment manager kept. It sits in connectInstructionFragment and stays hidden until
        // showInstructions makes the frame visible.
        if (childFragmentManager.findFragmentById(R.id.connectInstructionFragment) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.connectInstructionFragment, ConnectInstructionFragment())
                .commit()
        }

        // isFirstLaunch is only read here: when true the instructions are shown and no device
        // search starts, otherwise the screen logs an event and searches right away.
        if (isFirstLaunch) {
            showInstructions()
        } else {
            Utils.logEvent(requireContext(), "osv_connect", null)
            loadDevices()
        }

        // This runs after the branch above, so the flag is true when onViewCreated returns, even
        // on first launch where showInstructions had just set it to false.
        isInstructionPending = true
        // Toolbar navigation and system back each get their own ConnectBackAdAction built on this
        // fragment.
        setNavigationClickListener(ConnectBackAdAction(this))
        addBackPressedCallback(ConnectBackAdAction(this))

        binding!!.recyclerView.apply {
            adapter = deviceAdapter
            itemAnimator = DefaultItemAnimator()
        }

        // Each guide line is built as a colored lead part, a space and a plain tail.
        binding!!.searchingBinding.section.first.text = SpannableStringBuilder().apply {
            color(ContextCompat.getColor(requireContext(), R.color.color_common_blue)) {
                append(getString(R.string.connect_guide_1_part_1))
            }
            append(" ")
            append(getString(R.string.connect_guide_1_part_2))
        }

        binding!!.searchingBinding.section.second.text = SpannableStringBuilder().apply {
            color(ContextCompat.getColor(requireContext(), R.color.color_common_blue)) {
                append(getString(R.string.connect_guide_turn_on_miracast_part_1))
            }
            append(" ")
            append(getString(R.string.connect_guide_turn_on_miracast_part_2))
        }

        // Here the order is reversed: the plain text comes first, and buildString puts the space
        // at the start of the colored part.
        binding!!.searchingBinding.section.third.text = SpannableStringBuilder().apply {
            append(getString(R.string.make_sure_text))
            color(ContextCompat.getColor(requireContext(), R.color.color_common_blue)) {
                append(
                    buildString {
                        append(' ')
                        append(getString(R.string.your_device_is_supported_text))
                    }
                )
            }
        }

        binding!!.emptyGuideText1.text = SpannableStringBuilder().apply {
            color(ContextCompat.getColor(requireContext(), R.color.color_common_blue)) {
                append(getString(R.string.connect_guide_2_part_1))
            }
            append(" ")
            append(getString(R.string.connect_guide_2_part_2))
        }

        binding!!.emptyGuideText2.text = SpannableStringBuilder().apply {
            color(ContextCompat.getColor(requireContext(), R.color.color_common_blue)) {
                append(getString(R.string.restasrt_device_guide_part_1))
            }
            append(" ")
            append(getString(R.string.restart_device_guide_part_2))
        }

        binding!!.toolbar.setOnMenuItemClickListener(this)
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed and
        // restarts with a new observer on the next view.
        mainViewModel.uiState.observe(viewLifecycleOwner, UiStateObserver(this, 1))

        binding!!.refreshEmptyButton.setOnClickListener(ListClickListener(this, 0))
        binding!!.connectWebCastButton.setOnClickListener(SwitchClickListener(this, 1))
        binding!!.usingWebCastLayout.setOnClickListener(ActionClickListener(this, 2))
        // With permission the name is shown now; otherwise the request is sent and
        // onRequestPermissionsResult fills it in. hasLocationPermission returns false only from
        // API 26, so the version check is always true when reached.
        if (hasLocationPermission()) {
            val wifiName = getWifiName(context)
            binding!!.searchingBinding.titleText.text = wifiName
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 12 a request for the fine location alone is ignored: the coarse one goes
            // with it.
            requestPermissions(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), 0)
        }
        // Uses the same filter as loadDevices: with routes [default, Bluetooth] nothing remains
        // and the empty event is logged; one extra cast route logs the non-empty one.
        if (mediaRouter.routes.none {
                !it.isDefault && !it.isBluetooth
            }) {
            Utils.logEvent(requireContext(), "event_list_connect_device_empty", null)
        } else {
            Utils.logEvent(requireContext(), "event_list_connect_device_not_empty", null)
        }

        // The banner goes into the banner frame under the key "banner_connect".
        BannerAdHelper.loadBanner(
            requireActivity(),
            binding!!.bannerFrame,
            "banner_connect"
        )
    }

    /**
     * Takes one snapshot of the routes: the count, the visibilities and the adapter list are set
     * at once, but stay behind the searching layout until the delay ends; routes that appear
     * during the delay are not added. For example, two routes give the count text 2, a 3000 ms
     * wait, then the list.
     */
    fun loadDevices() {
        setSearching(true)
        binding!!.searchingBinding.titleText.text = getWifiName(context = context)
        val devices = mediaRouter.routes.filter { it.isDefault.not() && it.isBluetooth.not() }
        binding!!.availableDeviceText.text = getString(R.string.available_device_text, devices.size)
        searchJob?.cancel()
        // Runs on the main dispatcher because it changes views after the delay.
        searchJob = scope.launch(Dispatchers.Main) {
            delay(
                if (devices.isEmpty()) {
                    5000L
                } else {
                    3000L
                }
            )
            // This is the point where setSearching's null check matters if the view has gone.
            setSearching(false)
            // The dialog step is skipped when the fragment is no longer attached; the name context
            // refers to the activity here.
            activity?.let { context ->
                if (devices.isEmpty()) {
                    if (canShowEmptyDialog) {
                        // A missing remote value (null) counts as true, so the dialog is allowed
                        // by default.
                        val isShowIapAfterSearching = RemoteConfig().getBoolean(
                            "key_config_is_show_iap_after_searching"
                        ) ?: true

                        // Premium accounts never see the dialog; the flag is cleared only when it
                        // is actually shown, so it appears at most once per process. In the
                        // background no dialog can be shown: it waits for the screen's return.
                        if (isShowIapAfterSearching && context.getSharedPreferences(
                                "AppBillingHelper", 0
                            ).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false).not()
                        ) {
                            canShowEmptyDialog = false
                            // Suspends until the fragment is resumed, then shows the dialog with
                            // the child fragment manager.
                            whenResumed {
                                EmptyDeviceDialogFragment()
                                    .show(childFragmentManager, "ListDeviceEmptyDialogFragment")
                            }
                        }
                    }

                }
            }

        }
        // Set immediately rather than after the delay: the icon and the alternative-connect layout
        // appear only with devices, the empty-state layout only without.
        binding!!.iconView.visibility = if (devices.isNotEmpty()) View.VISIBLE else View.GONE
        binding!!.emptyStateLayout.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        binding!!.alternativeConnectLayout.visibility = if (devices.isNotEmpty()) View.VISIBLE else View.GONE
        deviceAdapter.submitList(devices)
    }

    /**
     * Opens the web-cast instruction screen of the graph this screen stands in (connectFragment2 is
     * the browser's), passing the index on.
     */
    fun openWebCastInstruction() {
        val destination = if (findNavController().currentDestination?.id == R.id.connectFragment2) {
            R.id.webCastInstructionFragment2
        } else {
            R.id.webCastInstructionFragment
        }
        // The index travels on as the web-cast instruction argument.
        navigateSafely(destination, WebCastInstructionFragmentArgs(mediaPosition).toBundle())
    }

    /**
     * Only makes the instruction frame visible; nothing in this class hides it again.
     */
    fun showInstructions() {
        isInstructionPending = false
        binding!!.instructionFrame.isVisible = true
    }

    /**
     * Returns quietly when the view is gone, since the delayed search can call it late; otherwise
     * exactly one of the searching layout and the device list is visible.
     */
    fun setSearching(isSearching: Boolean) {
        val currentBinding = binding ?: return
        currentBinding.searchingBinding.root.visibility =
            if (isSearching) View.VISIBLE else View.GONE
        currentBinding.listDeviceLayout.visibility = if (isSearching) View.GONE else View.VISIBLE
    }

    /**
     * Suppressing the lint check only silences the permission warning; reading the SSID still
     * depends on location permission at run time.
     */
    @SuppressLint("MissingPermission")
    fun getWifiName(context: Context?): String {
        if (context == null) {
            return "None"
        }

        var wifiName: String? = null
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Any connected active network passes, not only Wi-Fi, so on mobile data the Wi-Fi manager
        // is still asked for its connection info.
        val networkInfo = connectivityManager.activeNetworkInfo ?: return "None"
        if (networkInfo.isConnected) {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo

            if (wifiInfo != null) {
                // The SSID is returned as WifiManager gives it: on Android it is usually in double
                // quotes, or "<unknown ssid>" when it cannot be read; only an empty string falls
                // back to "None".
                val ssid = wifiInfo.ssid
                if (ssid.length != 0) {
                    wifiName = ssid
                }
            }
        }

        // "None" is also the result when there is no context, no active network or no connection.
        return wifiName ?: "None"
    }

    /**
     * Only the refresh item acts, by logging and searching again; true is returned for every item,
     * including a null one, so every click counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.buttonRefresh -> {
                Utils.logEvent(requireContext(), "event_click_toolbar_menu_refresh", null)
                loadDevices()
            }
        }
        return true
    }

    /**
     * Below API 26 the permission is reported as granted without a check; from API 26 only fine
     * location is checked, and the first denied entry in the list returns false.
     */
    fun hasLocationPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val permissions = listOf(ACCESS_FINE_LOCATION)

            permissions.forEach { permission ->
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }

        return true
    }
}
