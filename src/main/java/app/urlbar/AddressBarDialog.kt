/*
 * Shows a top-anchored address bar that opens a web search for the typed text in the host
 * browser's tab component. onCreateView builds the view, fills in initialUrl if it is set and
 * forces the keyboard open. submitUrl, called by SearchActionListener, builds the search URL, and
 * onDismiss hides the keyboard again. browser is set in onCreate and cleared in onDestroyView, so
 * a submit after that opens nothing.
 */
package app.urlbar

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import browser.BrowserHost
import app.utils.BrowserTextUtils
import com.pellavik.screencast.screenmirroring.chromecast.R

class AddressBarDialog : DialogFragment() {
    var browser: BrowserHost? = null
    @JvmField
    var initialUrl: String? = null
    var addressInput: EditText? = null
    var gotoButton: ImageView? = null
    private var backButton: AppCompatImageView? = null
    /**
     * Opens the address through the tab component. Nothing happens if the host is not a
     * BrowserHost or its "tab_component" is not a TabComponent.
     */
    fun submitUrl() {
        var url = "https://www.google.com/search?q="
        url += Uri.encode(addressInput?.editableText.toString())
        if (BrowserTextUtils.isEmpty(addressInput?.editableText) || !url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("ftp://") && !url.startsWith(
                "file://"
            ) && "about:blank" != url
        ) {
            val toast = Toast.makeText(context, resources.getText(R.string.warn_invalid_url), Toast.LENGTH_SHORT)
            toast.show()
        } else {
            (browser?.getComponent("tab_component") as? BrowserHost.TabComponent)?.openUrl(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host is kept only when it is a BrowserHost; otherwise browser stays null and
        // submitUrl does nothing.
        if (context is BrowserHost) browser = context as BrowserHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.layout_address_bar_dialog, container, false)
        // Setting the gravity and writing the attributes back pins the dialog to the top of the
        // screen.
        dialog?.window?.attributes?.apply {
            gravity = Gravity.TOP
            dialog?.window?.attributes = this
        }
        addressInput = rootView.findViewById(R.id.address_url)
        backButton = rootView.findViewById(R.id.ivBack)
        // Both branches focus the field and force the keyboard open. When initialUrl is set, its
        // text is also preselected so that typing replaces it.
        if (!BrowserTextUtils.isEmpty(initialUrl)) {
            addressInput?.setText(initialUrl)
            addressInput?.selectAll()
            addressInput?.requestFocus(addressInput!!.length() - 1)
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, DEFAULT_FLAG)
        } else {
            addressInput?.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, DEFAULT_FLAG)
        }
        gotoButton = rootView.findViewById(R.id.goto_button)
        gotoButton?.setOnClickListener(GotoClickListener(this, 0))
        addressInput?.setOnEditorActionListener(SearchActionListener(this))
        backButton?.setOnClickListener(BackClickListener(this))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These references are released along with the view, so submitUrl opens nothing after this
        // point.
        gotoButton?.setOnClickListener(null)
        browser = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // requireContext throws if the fragment is no longer attached when the dismiss arrives.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, DEFAULT_FLAG)
    }

    companion object {
        const val DEFAULT_FLAG = InputMethodManager.RESULT_UNCHANGED_SHOWN
    }
}
