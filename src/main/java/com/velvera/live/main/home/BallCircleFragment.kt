/*
 * Shows a paged, pull-to-refresh list of ball-circle posts with banner and hot sections, rendering
 * whatever the view model's ballCircleList live data emits. Each page is merged into ballList,
 * skipping ids already present, and the whole list is given to the inner adapter. Scrolling to the
 * end while idle bumps pageNum and requests the next page, and onRefresh resets paging first.
 * Loads also run on resume when logged in and on the sticky login event.
 */
package com.velvera.live.main.home

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.media.ToastUtil
import com.google.gson.internal.LinkedTreeMap
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.net.RequestListener
import com.velvera.base.util.ScreenUtil
import com.velvera.base.util.getDimen
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.BallCircle
import com.velvera.live.entity.BallCircleInfo
import com.velvera.live.entity.User
import com.velvera.live.event.LoginFreeLanEvent
import com.velvera.live.main.home.ballcircle.BallCircleDetail
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BallCircleFragment : BaseStatefulFragment<BallCircleViewModel>(),
        SwipeRefreshLayout.OnRefreshListener {
    private val refreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val tvBallCircle: RecyclerView by lazy { findViewById<RecyclerView>(R.id.tvBallCircle) }

    private val ballCircleAdapter by lazy { BallCircleAdapter() }
    /**
     * One-based page index: raised by the scroll listener and reset to 1 only by onRefresh, so
     * resume and login reloads fetch the current page, not the first.
     */
    private var pageNum = 1
    private var pageLimit: Int = 20

    private val ballList: MutableList<BallCircle> = arrayListOf()

    /**
     * Cleared when a response brings fewer than pageLimit posts; only the scroll listener reads
     * it.
     */
    private var hasMore = true
    /**
     * Changes the post object before the request is sent, but the adapter row is only redrawn in
     * onSuccess.
     */
    private fun ballNewsZan(news: BallCircle, position: Int) {
        if (!GlobalViewModel.checkLogin()) {
            return
        }
        // Example: is_zan 0 with likes 5 becomes is_zan 1 with likes 6; any nonzero is_zan counts
        // as liked and becomes 0 with one like fewer.
        news.is_zan = if (news.is_zan == 0) {
            news.likes++
            1
        } else {
            news.likes--
            0
        }
        // Sends the new state, already stored in is_zan, with a fixed type of 1.
        viewModel.ballNewsZan(news.id, 1, news.is_zan)
            .subscribe(object : RequestListener<Any>(viewModel) {
                override fun onSuccess(obj: Any?) {
                    (obj as LinkedTreeMap<String, String>)["msg"]?.let {
                        if (it.isNotEmpty()) {
                            ToastUtil.showToast(it)
                        }
                    }
                    ballCircleAdapter.adapter.updateBall(
                            position,
                            news.likes,
                            news.is_zan
                    )
                }

                override fun onFail(throwable: Throwable?) {}
            })
    }

    /**
     * Being sticky, this also receives the last such event posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventLoginFree(event: LoginFreeLanEvent) {
        getBallList()
    }

    override fun getContentLayout() = R.layout.fragment_home_ball_circle

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        refreshLayout.setOnRefreshListener(this)
        tvBallCircle.adapter = ballCircleAdapter
        refreshLayout.isRefreshing = false
        // Screen width minus 12dp margins on both sides and four 8dp gaps, shared by three
        // columns; e.g. 1080 px with dp12 = 36 and dp8 = 24 gives (1080 - 72 - 96) / 3 = 304.
        val itemWidth = (ScreenUtil.getScreenWidth(context)
                - getDimen(R.dimen.dp12) * 2 - getDimen(
                R.dimen.dp8
        ) * 4) / 3
        ballCircleAdapter.adapter.imgWidth = itemWidth
        viewModel.ballCircleList.observe(
                this, Observer<BallCircleInfo> {
            refreshLayout.isRefreshing = false
            // With pageLimit 20, a page of 20 posts keeps hasMore true, while 13 posts or a null
            // list ends paging.
            hasMore = it != null && it.list != null && it.list!!.size == pageLimit
            if (it?.list != null) {
                //去重
                for (b in it.list!!) {
                    // A post is appended only if no entry in ballList has its id, so reloading a
                    // page adds nothing twice; existing entries keep their old data.
                    var have = false
                    for (old in ballList) {
                        if (b.id == old.id) {
                            have = true
                        }
                    }
                    if (!have) {
                        ballList.add(b)
                    }
                }
                // Assigns the same ballList instance every time, so adapter data and ballList stay
                // one list.
                ballCircleAdapter.adapter.data = ballList
            }

            // Banner and hot sections are replaced by every response, even with null.
            ballCircleAdapter.setBannerData(it?.banner_list)
            ballCircleAdapter.setHotData(it?.hot_list)
        }
        )

        ballCircleAdapter.adapter.setOnItemChildClickListener { view, position ->
            (ballCircleAdapter.adapter.data?.get(position))?.run {
                when (view.id) {
                    R.id.imgLike -> ballNewsZan(this, position)
                }
            }
        }
        ballCircleAdapter.adapter.setOnItemClickListener { view, position ->
            (ballCircleAdapter.adapter.data?.get(position))?.run {
                BallCircleDetail.start(view.context, id)
            }
        }
        tvBallCircle.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastVisibleItem: Int? = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page only once the list has come to rest with the final
                    // position of the outer adapter visible.
                    if (lastVisibleItem!! + 1 == ballCircleAdapter.itemCount) {
                        pageNum++
                        getBallList()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearManager =
                        recyclerView.layoutManager as LinearLayoutManager
                // Tracked on every scroll so the idle check above has the latest value.
                lastVisibleItem = linearManager.findLastVisibleItemPosition()

            }
        })
        // onContentViewCreated can run again for the same fragment, which stays registered until
        // onDestroy, so registering twice is avoided.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        GlobalViewModel.logAction(25)
    }

    /**
     * Reloading the current page is harmless, as the merge skips ids already in ballList.
     */
    override fun onResume() {
        super.onResume()
        if (User.INSTANCE.isLogin) {
            getBallList()
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
        refreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Emptying ballList first lets the refreshed page go into an empty list, so fresh post data is
     * kept and not skipped as duplicates.
     */
    override fun onRefresh() {
        ballList.clear()
        pageNum = 1
        hasMore = true
        getBallList()
    }

    /**
     * The result comes back through ballCircleList, not as a return value.
     */
    private fun getBallList() {
        viewModel.getBallList(pageNum, pageLimit)
    }
}
