package com.velvera.live.main.matchschedule

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the visible rows on each scroll, and asks for more when the list is scrolled against its
 * bottom (onDownLoadMore) or its top (onUpLoadMore); one request at a time until stopLoadMore.
 */
abstract class OnLoadMoreListener : RecyclerView.OnScrollListener() {

    private var loading = false

    abstract fun onPosition(firstPosition: Int, lastPosition: Int)

    abstract fun onDownLoadMore()

    abstract fun onUpLoadMore()

    fun stopLoadMore() {
        loading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            onPosition(it.findFirstVisibleItemPosition(), it.findLastVisibleItemPosition())
        }
        // Positions are reported even while loading. A request starts only on a real vertical move
        // when none is pending.
        if (loading || dy == 0) return
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            // Set before the callback so a scroll it triggers cannot ask again; only stopLoadMore
            // clears it, so it must follow both success and failure.
            loading = true
            onDownLoadMore()
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            loading = true
            onUpLoadMore()
        }
    }
}
