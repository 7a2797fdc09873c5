/*
 * Shows a list of matches as schedule rows inside a refresh-capable wrapper. The outer adapter
 * keeps the list and passes each new value to the inner Adapter before calling
 * notifyDataSetChanged, so callers should set data on the outer adapter. The inner Adapter picks
 * one of two row layouts from showDate and fills each row's texts, logos, collect icon and a
 * nested anchor list. Tapping a row opens RoomActivity for that match.
 */
package com.velvera.live.main.schedule

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.getColor
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.Match
import com.velvera.live.room.RoomActivity

class MatchListAdapter(showDate: Boolean = false) :
    BaseRefreshAdapter<MatchListAdapter.Adapter>(Adapter(showDate)) {
    /**
     * Setting this copies the list into the inner adapter and then redraws. Setting the inner
     * adapter's data directly skips notifyDataSetChanged.
     */
    var data: List<Match>? = null
        set(value) {
            field = value
            adapter.data = value
            notifyDataSetChanged()
        }

    override fun bindHeader(viewHolder: BaseAdapter.BaseViewHolder) {
    }

    override fun getHeaderLayout(): Int {
        return 0
    }

    override fun getEmptyLayoutWhenNoData(): Int {
        return R.layout.layout_football_empty
    }


    /**
     * showDate is fixed when the adapter is built. It chooses both the row layout and whether the
     * date header logic runs.
     */
    class Adapter(private val showDate: Boolean = false) :
        BaseAdapter<BaseAdapter.BaseViewHolder>() {
        var data: List<Match>? = null

        init {
            // The match is looked up by position when the click happens, so a position past the
            // end of the current list does nothing.
            onItemClickListener = object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    data?.getOrNull(position)?.let {
                        RoomActivity.start(view.context, matchId = it.id, matchType = it.type)
                    }
                }
            }
        }


        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            data?.getOrNull(position)?.let { match ->
                holder.setOnClickListener()
                // Dates come from matchTime, which is in seconds, times 1000 to get milliseconds.
                // A row shows the date header only when its date differs from the previous row's
                // date. Row 0 has no previous row, so previousDate is null and it always gets a
                // header. Two matches on the same day show one header, and the second row gets a
                // divider instead.
                if (showDate) {
                    val currentDate = ScheduleListFragment.Companion.getDateString(match.matchTime.times(1000))
                    val previousItem = data?.getOrNull(position - 1)
                    val previousDate = previousItem?.matchTime?.times(1000)?.let { ScheduleListFragment.Companion.getDateString(it) }
                    if (currentDate == previousDate) {
                        holder.getView(R.id.divider).visible()
                        holder.getTextView(R.id.tvDate).gone()
                    } else {
                        holder.getView(R.id.divider).gone()
                        holder.getTextView(R.id.tvDate).run {
                            visible()
                            text = currentDate
                        }
                    }
                }
                // The collect icon is registered as a child click. Tapping it goes to the base
                // adapter's child handling, not the row click above.
                holder.addOnChildClickListener(R.id.ivCollect)
                val isLiving = match.living()
                val showScore = match.showScore()
                // invisible rather than gone keeps the hot icon's space, so rows stay aligned
                // whether or not they are hot.
                if (match.hot == 1) {
                    holder.getView(R.id.ivHot).visible()
                } else {
                    holder.getView(R.id.ivHot).invisible()
                }
                //赛事
                holder.getTextView(R.id.tvType).run {
                    text = match.shortNameZh
                }
                //时间
                holder.getTextView(R.id.tvTime).run {
                    text = TimeFormatter.format(match.matchTime * 1000, "HH:mm")
                }
                // The minute prefix is filled only for live matches. Otherwise it is empty, and
                // the status text starts with a space.
                val minute = if (isLiving) {
                    match.getStatus_2()
                } else {
                    ""
                }
                holder.getTextView(R.id.tvPlayingStatus).run {
                    text = "$minute ${match.show_time}"
                }
                // 正在直播文字颜色
                holder.getTextView(R.id.tvPlayingStatus).run {
                    setTextColor(if (isLiving) getColor(R.color._FC182B) else getColor(R.color._0D0D0D))
                }
                //状态
                holder.getTextView(R.id.tvStatus).run {
                    // A live match shows a fixed live label here, and other matches show
                    // getStatus_2(). The live colour is shared with tvPlayingStatus and the score.
                    text = if (isLiving) {
                        "正在直播"
                    } else {
                        match.getStatus_2()
                    }
                    setTextColor(
                        if (isLiving) getColor(R.color._FC182B) else getColor(
                            R.color._878787
                        )
                    )

                }
                //比分
                holder.getTextView(R.id.vs).run {
                    // The score appears only when showScore() allows it; otherwise the row shows
                    // "VS".
                    text = if (showScore) {
                        match.score
                    } else {
                        "VS"
                    }
                    setTextColor(
                        if (isLiving) getColor(R.color._FC182B) else getColor(
                            R.color._0D0D0D
                        )
                    )


                }

                //收藏
                holder.getImageView(R.id.ivCollect).setImageResource(
                    if (GlobalViewModel.isStar(match)) R.mipmap.ic_schedule_collected else R.mipmap.ic_schedule_collect
                )
                //队名
                holder.getTextView(R.id.tvHome).run {
                    text = match.homeName
                }
                holder.getTextView(R.id.tvVisit).run {
                    text = match.awayName
                }
                //队徽
                holder.getImageView(R.id.ivHome).load(match.homeLogo)
                holder.getImageView(R.id.ivVisit).load(match.awayLogo)
                //分判
                holder.getTextView(R.id.tvScore).run {
                    text = if (showScore) match.getScoreInfo() else ""
                }
                // A new StreamingAnchorAdapter is created on every bind, so the nested list always
                // matches the current match.
                val adapter = StreamingAnchorAdapter(match)
                (holder.getView(R.id.rvAnchor) as RecyclerView).adapter =
                    adapter
                // tvScore and rvAnchor never show together. When there are no anchors, tvScore
                // takes their place, even if its text is empty.
                if (adapter.itemCount == 0) {
                    holder.getView(R.id.rvAnchor).gone()
                    holder.getTextView(R.id.tvScore).visible()
                } else {
                    holder.getView(R.id.rvAnchor).visible()
                    holder.getTextView(R.id.tvScore).gone()
                }
            }
        }

        /**
         * The layout is resolved once, because showDate cannot change after construction.
         */
        private val layout by lazy {
            if (showDate) R.layout.item_schedule_match_date else R.layout.item_schedule_match
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return parent.newBaseViewHolder(layout, this)
        }

    }

}
