/*
 * Shows the browser's tabs in a dialog pinned to the bottom of the screen and passes select, close
 * and add actions from the list to the host's tab component. The caller must assign tabStore
 * before the view is created. onCreateView gives tabStore to a new TabAdapter, which registers
 * with it, and onDestroyView releases that registration and clears every reference. Each action
 * looks up the "tab_component" component through browserCallback, which onCreate takes from the
 * context. onResume redraws the list.
 */
package app.ui.tabs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import browser.BrowserHost as IBrowser
import browser.BrowserHost.TabComponent as TabModel
import com.pellavik.screencast.screenmirroring.chromecast.R
import app.tab.TabInfo

class TabDialogFragment : DialogFragment() {

    companion object {
        /**
         * Fallback scroll target, used only when there is no adapter to read an item count from.
         */
        const val DEFAULT_POSITION = 0
    }

    @JvmField
    var tabStore: TabModel? = null
    var browserCallback: IBrowser? = null
    lateinit var tabRecyclerView: RecyclerView
    var tabAdapter: TabAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the context is not an IBrowser, browserCallback stays null and tab actions only close the
        // dialog.
        if (context is IBrowser) {
            browserCallback = context as IBrowser
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Moves the dialog to the bottom with the slide animation; the changed attributes are
        // assigned back so the window applies them, and nothing happens without a window.
        val window = dialog?.window
        val params = window?.attributes?.apply {
            windowAnimations = R.style.BottomDialogAnimation
            gravity = Gravity.BOTTOM
        }
        if (params != null) {
            dialog?.window?.attributes = params
        }

        val layout = inflater.inflate(R.layout.layout_tab_dialog, container, false)

        val collapseTabs = layout.findViewById<ImageView>(R.id.nav_fold)
        collapseTabs.setOnClickListener {
            dismiss()
        }
        tabRecyclerView = layout.findViewById(R.id.tab_list_recyclerview)
        // The adapter keeps the fragment's context, its model and its listener until onDestroyView
        // clears all three.
        tabAdapter = TabAdapter(context).apply {
            tabModel = tabStore
            // tabStore must be set before this runs, or the !! throws NullPointerException. This
            // registration is undone by release() in onDestroyView().
            tabModel!!.register(this)
            listener = object : TabAdapter.TabAdapterListener {
                override fun onTabSelected(tabInfo: TabInfo) {
                    // The component is looked up again on every action; if it is missing or not a
                    // TabComponent, the action does nothing to the tabs.
                    val component = browserCallback?.getComponent("tab_component")
                    val tabcomp = if (component is IBrowser.TabComponent) component else null
                    if (tabcomp != null) {
                        tabcomp.selectTab(tabInfo)
                    }
                    // Selecting a tab closes the dialog, while onCloseTab leaves it open.
                    this@TabDialogFragment.dismiss()
                }

                override fun onCloseTab(tabInfo: TabInfo) {
                    val component = browserCallback?.getComponent("tab_component")
                    val tabcomp = if (component is IBrowser.TabComponent) component else null
                    if (tabcomp != null) {
                        tabcomp.removeTab(tabInfo)
                    }
                }

                override fun onAddTab() {
                    val model = TabInfo()
                    model.title = this@TabDialogFragment.context?.resources?.getString(R.string.new_tab_welcome)
                    // The new tab's id comes from the clock in milliseconds, written as text.
                    model.id = "" + System.currentTimeMillis()
                    val component = browserCallback?.getComponent("tab_component")
                    val tabComponent = if (component is IBrowser.TabComponent) component else null
                    if (tabComponent != null) {
                        tabComponent.addTab(model)
                    }
                    this@TabDialogFragment.dismiss()
                }
            }
        }
        tabRecyclerView.adapter = tabAdapter
        dialog?.setCancelable(true)
        // Opens the list at the newest tab: with 5 tabs, itemCount 5 minus 1 scrolls to position
        // 4.
        tabRecyclerView.scrollToPosition(tabAdapter?.itemCount?.minus(1) ?: DEFAULT_POSITION)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and layout manager leaves the RecyclerView holding nothing from
        // this dialog once the view is gone.
        tabRecyclerView.adapter = null
        tabRecyclerView.layoutManager = null
        // Drop the adapter's listener, tab model and context
        tabAdapter?.apply {
            listener = null
            tabModel?.release()
            tabModel = null
            context = null
        }
        tabAdapter = null
        browserCallback = null
        // A later onCreateView with tabStore still null fails at the adapter's registration.
        tabStore = null
    }

    override fun onResume() {
        super.onResume()
        // Redraws the whole list in case tabs changed while the dialog was paused.
        tabAdapter?.notifyDataSetChanged()
    }
}
