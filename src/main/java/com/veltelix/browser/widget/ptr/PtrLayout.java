/*
 * Pull-down gestures reach onLoadListener.onRefresh. Scrolling downward into the bottom of a
 * RecyclerView child calls loadMore, which sets loading and shows footerView before calling
 * onLoadMore. Nothing here resets loading or hides the footer. The listener's owner must therefore
 * clear loading after each page, or no further page is asked for.
 */
package com.veltelix.browser.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh around a list, which also asks for the next page when the list is scrolled to
 * its end while more may come (hasMore and canLoadMore) and no page is loading.
 */
public class PtrLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public boolean hasMore;
    public boolean canLoadMore = true;
    public boolean loading;
    /** Shown while a further page loads, when the layout has one. */
    public View footerView;
    public OnLoadListener onLoadListener;

    public PtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The refresh listener is set once and forwards to whatever onLoadListener holds at that
        // moment, so the listener can be set or replaced later.
        setOnRefreshListener(() -> {
            if (onLoadListener != null) {
                onLoadListener.onRefresh();
            }
        });
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so the XML children exist. Only direct RecyclerView children are
        // wired; one added later from code gets no scroll listener.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                        // dy > 0 means scrolling toward the end, and canScrollVertically(1) false
                        // means the bottom is reached. The pair can fire on many scroll steps, and
                        // loadMore's guards stop repeats.
                        if (dy > 0 && !list.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    public void loadMore() {
        // Refuses while a refresh is showing, so a page load and a full reload never run together;
        // with no listener nothing is marked loading.
        if (!hasMore || !canLoadMore || loading || isRefreshing() || onLoadListener == null) {
            return;
        }
        // Set before the callback, so a scroll event during onLoadMore cannot start a second load.
        loading = true;
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
        onLoadListener.onLoadMore();
    }
}
