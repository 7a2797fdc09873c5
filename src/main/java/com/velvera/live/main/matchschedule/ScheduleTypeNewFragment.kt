/*
 * Shows a match schedule that pages both ways from one fixed start time. The first request and
 * each later page going down use dataType 1 with 20 items, and these are appended to the view
 * model's allData. Pages going up use dataType 2 with 5 items, and these are inserted at the front
 * of allData. The adapter always shows that same list. The load-more callbacks start a request
 * only while isLoading is false and that direction's finish flag is unset. The first match of the
 * first load marks the back-to-today row, and a card for returning to it shows whenever the list
 * scrolls away from that row.
 */
package com.velvera.live.main.matchschedule

import android.os.Bundle
import android.view.View
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.fragment.RefreshFragment
import com.velvera.base.net.RequestListener
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.calendar.CalendarActivity
import com.velvera.live.entity.Match
import kotlinx.android.synthetic.main.fragment_schedule_type_new.*

class ScheduleTypeNewFragment : RefreshFragment<DefaultViewModel>() {

    // Falls back to 1 when there are no arguments. The view model is built with this value, so it
    // must be read after arguments are set.
    val type: Int
            by lazy { arguments?.getInt("type") ?: 1 }
    private val adapter: ScheduleTypeNewAdapter
            by lazy { ScheduleTypeNewAdapter() }

    // Built directly rather than through a provider. Its allData list is the single store that
    // both paging directions write into.
    private val scheduleViewModel: ScheduleNewViewModel
            by lazy { ScheduleNewViewModel(type) }

    // No upward page is loaded at the start, so the first upward load (which counts up first)
    // asks for page 1.
    private var upPage = 0
    // Starts at 1 because the first load is the first downward page. onDownLoadMore increases it
    // before asking, so the next downward page is 2.
    private var downPage = 1
    private var limit = 20

    private var isLoading = false

    // Set once a page comes back null or shorter than its page size. Only refresh() clears these
    // flags.
    private var isUpFinish = false
    private var isDownFinish = false

    // In seconds, 10800 seconds (three hours) before the fragment was created. It is fixed, so
    // every page and every refresh asks around the same moment.
    private var time = TimeUtil.currentTimeMillis() / 1000 - 10800
    // Filled only by the first load's result and never reset, so later refreshes keep the same
    // back-to-today marker.
    private var firstMatchId = ""

    companion object {
        fun newInstance(integer: Int?): ScheduleTypeNewFragment {
            val fragment = ScheduleTypeNewFragment()
            val bundle = Bundle()
            bundle.putInt("type", integer ?: 1)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 刷新
     */
    private fun refresh(){
        // Puts both directions back to their start values and replaces allData with a new list.
        // The adapter is then pointed at that new list so no old pages remain.
        upPage = 0
        downPage = 1
        isDownFinish = false
        isUpFinish = false
        scheduleViewModel.allData = ArrayList()
        adapter.data = scheduleViewModel.allData
        getSchedule(time, 1)
        showHeader(false)
        showFoot(false)
    }

    /**
     * 回到当天
     */
    private fun backDay(){
        refresh()
    }

    /**
     * 获取数据
     */
    private fun getSchedule(startTime: Long, dataType: Int, first: Boolean = false) {
        isLoading = true
        // For example, the first upward load uses upPage 1 with a page size of 5, and a downward
        // load uses downPage with a page size of 20.
        val page = if (dataType == 1) downPage else upPage
        val pageSize = if (dataType == 1) limit else 5
        showDataType(dataType, true)
        scheduleViewModel.getNewSchedule(startTime, dataType, page, pageSize)
            .subscribe(object : RequestListener<List<Match>>() {
                override fun onSuccess(data: List<Match>?) {
                    if (first && firstMatchId.isEmpty() && data != null && data.isNotEmpty()){
                        firstMatchId = data[0]?.id.toString()
                    }
                    isLoading = false
                    // A short page means there is no more data that way. For example, asking for
                    // 20 and getting 12 sets isDownFinish.
                    if (data == null || data.size != pageSize) {
                        if (dataType == 1) {
                            isDownFinish = true
                        } else {
                            isUpFinish = true
                        }
                    }
                    // Upward results go in at index 0, so earlier matches stay above the rows
                    // already shown.
                    if (dataType == 1) scheduleViewModel.allData.addAll(
                        data.orEmpty()
                    ) else scheduleViewModel.allData.addAll(0, data.orEmpty())
                    adapter.data = scheduleViewModel.allData
                    onMoreLoadListener.stopLoadMore()
                    showDataType(dataType, false)
                    if (scheduleViewModel.allData.size == 0){
                        visible(imgNoData)
                    }else{
                        gone(imgNoData)
                    }
                }

                // On failure only the loading state and indicator are cleared. The list and the
                // finish flags are left as they were.
                override fun onFail(e: Throwable) {
                    isLoading = false
                    showDataType(dataType, false)
                }
            })
    }

    private fun showDataType(dataType: Int, show: Boolean) {
        if (dataType == 1) {
            showFoot(show)
        } else {
            showHeader(show)
        }
    }

    /**
     * 显示头部
     */
    private fun showHeader(show: Boolean) {
        if (show) {
            visible(layoutHeader)
        } else {
            gone(layoutHeader)
        }
    }

    private fun showBackDay(show: Boolean) {
        if (show){
            visible(backDayCardView)
        }else{
            gone(backDayCardView)
        }
    }

    /**
     * 显示尾部
     */
    private fun showFoot(show: Boolean) {
        if (show) {
            visible(layoutFoot)
        } else {
            gone(layoutFoot)
        }
    }


    /**
     * 监听
     */
    private val onMoreLoadListener = object : OnLoadMoreListener() {
        override fun onPosition(firstPosition: Int, lastPosition: Int) {
            adapter.data?.let {
                // Checks the marker only when both reported positions fall within the list.
                if (firstPosition <= it.size && lastPosition <= it.size) {
                    //回到当天
                    var date: Int = 0
                    adapter.data?.forEachIndexed { index, match ->
                        if (match?.id == firstMatchId){
                            date = index
                        }
                    }
                    // date stays 0 when the marker id is not found. For example, with the marker
                    // at index 5 and positions 0 to 3, 3 <= 5 holds, so the card is shown.
                    if (firstPosition > date || lastPosition <= date) {
                        showBackDay(true)
                    } else {
                        showBackDay(false)
                    }
                }
            }
        }

        override fun onDownLoadMore() {
            if (!isLoading && !isDownFinish) {
                downPage += 1
                getSchedule(time, 1)
            }
        }

        override fun onUpLoadMore() {
            if (!isLoading && !isUpFinish) {
                upPage += 1
                getSchedule(time, 2)
            }
        }
    }

    override fun getContentLayout(): Int = R.layout.fragment_schedule_type_new

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)

        gone(imgNoData)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(onMoreLoadListener)
        // first = true is the only call that may record firstMatchId.
        getSchedule(time, 1, true)
        showHeader(false)
        showFoot(false)
        showBackDay(false)

        backDayBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
               backDay()
                showBackDay(false)
            }
        })

        adapter.setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener {
            override fun onItemChildClick(view: View, position: Int) {
                adapter.data?.get(position)?.also {
                    when(view.id){
                        R.id.imgCalendar -> {
                            // Assumes MD starts with a two-digit month and ends with a two-digit
                            // day. Subtracting one from the month makes it zero-based, so July 15
                            // passes 6 and 15.
                            val YMDHM = TimeUtil.YMDHM(it.matchTime)
                            val YMD = TimeUtil.YMD(it.matchTime)
                            val MD = TimeUtil.MD(it.matchTime)
                            CalendarActivity.Companion.start(
                                view.context,
                                it.hashCode(),
                                "赛程日历",
                                it.type,
                                "all",
                                YMD.take(4).toInt(), MD.take(2).toInt() - 1, MD.takeLast(2).toInt()
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
