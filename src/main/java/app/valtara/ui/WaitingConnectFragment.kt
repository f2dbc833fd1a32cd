/*
 * Fragment that shows an address from WebMirrorState, loads a banner ad and attaches a click
 * listener to a copy button. onCreateView inflates the layout, requires nine child views to exist
 * and keeps three of them, plus the root, in a binding. onViewCreated then fills in the address,
 * hands the banner container to the injected BannerAdLoader and sets the copy listener. The
 * binding is live only between onCreateView and onDestroyView.
 */
package app.valtara.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.inject
import v4.WaitingConnectBinding

class WaitingConnectFragment : Fragment() {
    /**
     * Public and nullable; outside code must not read it after onDestroyView, which resets it to
     * null.
     */
    @JvmField
    var binding: WaitingConnectBinding? = null
    /**
     * Resolved lazily through Koin on first access, which happens in onViewCreated.
     */
    private val bannerAdLoader: BannerAdLoader by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_waiting_connect, container, false)
        // A missing view throws at creation and names its resource, so a mismatch between layout
        // and code shows up at once.
        val address = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.address)
            ?: throw missingView(view, R.id.address)
        val banner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner)
            ?: throw missingView(view, R.id.banner)
        val buttonCopy = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonCopy)
            ?: throw missingView(view, R.id.buttonCopy)
        // The remaining views are only required to be present in the layout
        ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.imageView13)
            ?: throw missingView(view, R.id.imageView13)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2)
            ?: throw missingView(view, R.id.imageView2)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.materialTextView)
            ?: throw missingView(view, R.id.materialTextView)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.materialTextView15)
            ?: throw missingView(view, R.id.materialTextView15)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.materialTextView17)
            ?: throw missingView(view, R.id.materialTextView17)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.materialTextView18)
            ?: throw missingView(view, R.id.materialTextView18)
        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = WaitingConnectBinding(root, address, banner, buttonCopy)
        return root
    }

    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.address.text = WebMirrorState.getInstance().getAddress()
        // Skipped when the fragment has no activity, because the loader needs one.
        activity?.apply {
            bannerAdLoader.loadBanner(this, binding!!.banner)
        }
        // The listener receives this fragment and 0; what the copy button does is decided inside
        // RemoveAdsClickListener.
        binding!!.buttonCopy.setOnClickListener(RemoveAdsClickListener(this, 0))
    }
}
