/*
 * Shows browsing history as a paged list with pull-to-refresh and load-more, plus back and
 * clear-history controls. Page requests go from the refresh listener or onResume through loadPage
 * to HistoryPager, and results come back through the HistoryView methods. showHistory appends a
 * page and decides from its size whether more can load, and showEmptyState clears the list and
 * shows the empty views. currentPage is shared state: refresh resets it to 1 and each load-more
 * increments it before the request.
 */
package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contract.HistoryView
import app.listeners.HistoryClickHandler
import com.veltelix.browser.entity.dao.History
import com.veltelix.browser.widget.ptr.PtrLayout
import com.pellavik.screencast.screenmirroring.chromecast.R
import com.google.android.material.textview.MaterialTextView

class HistoryFragment : Fragment(), HistoryView {
    private var refreshLayout: PtrLayout? = null
    private var historyList: RecyclerView? = null
    var adapter: HistoryAdapter? = null
    private var emptyImage : AppCompatImageView? = null
    private var emptyText : MaterialTextView? = null
    var historyLoader: HistoryPager? = null

    /**
     * The page number, not an item count, is what loadPage asks the pager for: 1 at first,
     * then 2, 3, and so on for each load-more.
     */
    var currentPage = 1
    /**
     * Items per request, and also the threshold in showHistory: a page shorter than this means the
     * last page was reached.
     */
    val pageSize = 20

    /**
     * Returns silently until onCreateView has created the pager. The refresh spinner is stopped
     * right after the request is made, and showHistory stops it again when it is called with
     * results.
     */
    private fun loadPage(page: Int, pageSize: Int) {
        val loader = historyLoader ?: return
        loader.loadPage(page, pageSize)
        refreshLayout?.setRefreshing(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_history, container, false)

        refreshLayout = view.findViewById<PtrLayout>(R.id.swipe_refresh_layout)
        refreshLayout?.setHasMore(true)
        refreshLayout?.setOnLoadListener(object : PtrLayout.OnLoadListener{
            override fun onRefresh() {
                // Refresh drops every loaded item first, so page 1 is shown alone instead of being
                // appended to the old list.
                adapter?.items?.clear()
                adapter?.notifyDataSetChanged()
                currentPage = 1
                loadPage(currentPage, pageSize)
            }

            override fun onLoadMore() {
                // The page number is advanced before the request, so after two load-mores the
                // pager is asked for page 3.
                currentPage += 1
                loadPage(currentPage, pageSize)
            }
        })


        historyList = view.findViewById(R.id.content_list)
        adapter = HistoryAdapter(context)
        adapter?.listener = HistoryClickHandler(this)
        historyList?.let { it.layoutManager = LinearLayoutManager(context) }
        historyList?.let {  it.adapter = adapter }
        historyLoader = HistoryPager(context, this)

        view.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(FinishClickListener(this))
        emptyImage = view.findViewById(R.id.ivEmpty)
        emptyText = view.findViewById(R.id.tvEmpty)

        view.findViewById<ImageView>(R.id.ivTrash)?.setOnClickListener {
            // The confirm callback is a ClearHistoryAction bound to this fragment.
            val dialog = DeleteHistoryDialog(ClearHistoryAction(this))
            dialog.show(parentFragmentManager, "DeleteHistoryDialog")
        }
        // A dialog restored on recreation has lost its callback; it deletes through this fragment.
        (parentFragmentManager.findFragmentByTag("DeleteHistoryDialog") as? DeleteHistoryDialog)?.callback = ClearHistoryAction(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val loader = historyLoader
        if (loader != null) {
            // Drops the pending subscriptions while keeping the container usable
            loader.disposables.clear()
            loader.callback = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the initial page is requested here rather
        // than in onCreateView; pages already shown are not fetched and appended again.
        if (adapter?.items.isNullOrEmpty()) loadPage(currentPage, pageSize)
    }

    /**
     * Clears the items already shown before revealing the empty image and text; showHistory hides
     * them again.
     */
    override fun showEmptyState() {
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        emptyImage?.visibility = View.VISIBLE
        emptyText?.visibility = View.VISIBLE
    }

    override fun showHistory(result: List<History>) {
        refreshLayout?.setRefreshing(false)
        // With pageSize 20, a page of 13 items turns load-more off, while a page of exactly 20
        // keeps it on.
        if (result.size < pageSize) {
            val layout = refreshLayout!!
            layout.loading = false
            layout.canLoadMore = false
            layout.footerView?.visibility = View.GONE
        } else {
            val layout = refreshLayout!!
            layout.loading = false
            layout.canLoadMore = true
            layout.footerView?.visibility = View.GONE
        }
        emptyImage?.visibility = View.GONE
        emptyText?.visibility = View.GONE
        // Results are appended rather than replaced, so pages accumulate in order. The non-null
        // assertions assume the view has been created.
        adapter!!.items.addAll(result)
        adapter?.notifyDataSetChanged()
    }
}
