/*
 * Shows news in a two-column grid with pull-to-refresh and paging. Each page is requested through
 * the view model with the current page number. One observer receives the results: page 1 replaces
 * the grid, and any later page is appended. The scroll listener raises the page when scrolling
 * stops on the last item, and a refresh resets it to 1. The swipe spinner shows and hides through
 * the base class's loading calls.
 */
package com.velvera.live.main.home.news

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.getDimen
import com.velvera.live.R
import com.velvera.live.entity.News2
import com.velvera.live.main.home.NewsListAdapter2

class NewsListActivity : BaseStatefulActivity<NewsListViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    private val refreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.srl_refresh) }
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val adapter: NewsListAdapter2 by lazy { NewsListAdapter2() }
    /**
     * Page to request next; the observer also reads it to choose between replacing and appending.
     */
    var PageIndex = 1//默认为1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_refreshable_recycler_view)
        refreshLayout.setColorSchemeColors(com.velvera.base.util.getColor(R.color.colorPrimary))
        refreshLayout.setOnRefreshListener(this)
        recyclerView.setPadding(0, getDimen(R.dimen.dp10), 0, 0)
        // Two columns, which is why the scroll listener casts the layout manager to
        // GridLayoutManager.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = adapter
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastVisibleItem: Int? = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // lastVisibleItem is updated in onScrolled; with 20 items and position 19 last
                    // visible, 19 + 1 == 20, so page 2 is requested.
                    if (lastVisibleItem!! + 1 == adapter.getItemCount()) {
                        PageIndex++
                        initData()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = (recyclerView.layoutManager as GridLayoutManager)
                    .findLastVisibleItemPosition()
            }
        })
        viewModel.getNewsList().observe(this, Observer<News2> { news ->
            // Page 1 replaces the list; a later page is added below the rows already shown.
            adapter.data = if (PageIndex == 1) news?.list else adapter.data.orEmpty() + news?.list.orEmpty()
        })
        initData()
    }

    fun initData() {
        viewModel.getNewsList(PageIndex)
    }

    override fun onRefresh() {
        // Going back to page 1 makes the next result replace the items instead of adding to them.
        PageIndex = 1
        initData()
    }

    override fun showLoading() {
        refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        refreshLayout.isRefreshing = false
    }
}
