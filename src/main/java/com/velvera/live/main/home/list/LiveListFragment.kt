/*
 * Shows one category of lives. refresh shows the spinner and calls LiveListViewModel.getLives with
 * matchType. The data observer stops the spinner, turns null into the network-error state through
 * onFail, and otherwise hands the list to the adapter and picks the layout manager. The category
 * travels in the arguments bundle, so it survives recreation of the fragment.
 */
package com.velvera.live.main.home.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.util.getColor
import com.velvera.live.R
import com.velvera.live.main.home.LiveAdapter
import com.velvera.live.main.home.playback.PlaybackAdapter

/**
 * Lives of one category (matchType, the HomeOption / League type) in a two-column grid with
 * pull-to-refresh; a null category lists every live.
 */
class LiveListFragment : RefreshFragment<LiveListViewModel>() {

    /**
     * A missing key gives null rather than getInt's 0, so no category and category 0 stay
     * distinct.
     */
    val matchType: Int? get() = arguments?.takeIf { it.containsKey(KEY_TYPE) }?.getInt(KEY_TYPE)
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.srl_refresh) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val adapter by lazy { PlaybackAdapter() }

    override fun getContentLayout() = R.layout.fragment_baskball_football

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        refreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary))
        refreshLayout.setOnRefreshListener { refresh(null) }
        recyclerView.adapter = adapter
        viewModel.data.observe(viewLifecycleOwner) { list ->
            refreshLayout.isRefreshing = false
            if (list == null) {
                onFail(R.string.tip_net_error)
                return@observe
            }
            (adapter.adapter as LiveAdapter).data = list
            adapter.finishLoadMore(false)
            // An empty list gets a one-column LinearLayoutManager; otherwise a two-column
            // OffsetGridLayoutManager is used, e.g. five lives fill three rows with the last one
            // alone, while header and footer rows span both columns.
            recyclerView.layoutManager = if (list.isEmpty()) LinearLayoutManager(context) else OffsetGridLayoutManager(context, 2)
        }
        refresh(null)
    }

    override fun refresh(v: View?) {
        super.refresh(v)
        refreshLayout.isRefreshing = true
        viewModel.getLives(matchType)
    }

    companion object {
        private const val KEY_TYPE = "matchType"

        @JvmStatic
        fun newInstance(matchType: Int?) = LiveListFragment().apply {
            // A null matchType stores no key, which matchType reads back as null.
            arguments = Bundle().apply { if (matchType != null) putInt(KEY_TYPE, matchType) }
        }
    }
}
