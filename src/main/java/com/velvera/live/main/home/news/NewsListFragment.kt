/*
 * Shows news as a pull-to-refresh list that loads further pages when scrolled to the end. Every
 * page returned by the view model is appended to newsList, which is then given to the adapter, and
 * the refresh spinner is stopped. Scrolling to the last item raises PageIndex and requests the
 * next page. A refresh is accepted only while the list is at rest; it empties newsList and starts
 * again from page 1.
 */
package com.velvera.live.main.home.news

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.util.getColor
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.News2
import com.velvera.live.main.home.NewsListAdapter2
import java.util.ArrayList

class NewsListFragment : BaseStatefulFragment<NewsListViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    private val refreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.srl_refresh) }
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val adapter: NewsListAdapter2 by lazy { NewsListAdapter2() }
    /**
     * Holds the items of every page loaded so far; the same instance is assigned to the adapter
     * each time.
     */
    var newsList = arrayListOf<News2.ListBean>()
    var PageIndex = 1//默认为1

    override fun getContentLayout(): Int = R.layout.fragment_news

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        refreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary))
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setBackgroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.backgroundColor))
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastVisibleItem: Int? = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This fires when scrolling stops with the last item visible; for 10 items,
                    // last visible position 9 gives 9 + 1 == 10, so page 2 is requested.
                    if (lastVisibleItem!! + 1 == adapter.itemCount) {
                        PageIndex++
                        initData()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
            }
        })
        // Each result is appended to newsList, so page 1 starts a fresh list only because
        // onRefresh cleared it first.
        viewModel.getNewsList().observe(this, Observer<News2> { news ->
            newsList.addAll(news.list)
            adapter.data = newsList
            refreshLayout.isRefreshing = false
        })
        initData()
        GlobalViewModel.logAction(27)
    }

    fun initData() {
        viewModel.getNewsList(PageIndex)
    }

    override fun onRefresh() {
        val isIdle = recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
        // A refresh while the list is still moving is ignored.
        if (isIdle) {
            newsList.clear()
            adapter.data = newsList
            PageIndex = 1
            initData()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
