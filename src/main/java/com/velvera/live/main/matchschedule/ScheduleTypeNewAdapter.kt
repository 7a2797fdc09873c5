/*
 * Renders each Match as a schedule row with date header, teams, logos, scores with a winner arrow,
 * kickoff time, live status and a nested anchor list. Assigning data calls onDataChanged, and
 * onBindViewHolder reads the match at its position plus the one before it to decide whether the
 * date header shows, so a header appears wherever the day changes between neighbouring rows. A row
 * tap opens RoomActivity for that match, and the calendar icon is routed through the adapter's
 * child-click listener.
 */
package com.velvera.live.main.matchschedule

import android.graphics.Color
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils

import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.getDimen
import com.velvera.base.util.getString
import com.velvera.base.util.invisible
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.toInt
import com.velvera.base.util.visible
import com.velvera.base.util.ImageLoadUtil
import com.velvera.live.R
import com.velvera.live.entity.Match
import com.velvera.live.main.schedule.ScheduleListFragment
import com.velvera.live.main.schedule.StreamingAnchorAdapter
import com.velvera.live.room.RoomActivity

class ScheduleTypeNewAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Only assigning a new list runs the setter and onDataChanged; changing the contents of the
     * current list does not.
     */
    var data: List<Match>? = null
        set(value) {
            field = value
            onDataChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_schedule_match_type, this)
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        // A position with no match returns before anything is bound.
        val match = data?.getOrNull(position) ?: return

        /*添加子控件点击监听事件*/
        holder.setOnClickListener()

        /*比赛日期*/
        val dateString = ScheduleListFragment.Companion.getDateString(match.matchTime.times(1000))
        // matchTime is multiplied by 1000 before every date or time call in this method.
        holder.getTextView(R.id.tvDate).text = dateString
        /*主队名称*/
        holder.getTextView(R.id.tvHome).text = match.homeName
        /*客队队名*/
        holder.getTextView(R.id.tvVisit).text = match.awayName
        val homeScore = match.homeScore
        val awayScore = match.awayScore
        if (match.showScore()) {
            holder.getTextView(R.id.tvScoreHome).text = homeScore
            holder.getTextView(R.id.tvScoreAway).text = awayScore
            // Scores compare as integers, so "10" against "9" shows the home arrow; "2" against
            // "2" hides both arrows.
            if (homeScore.isNotEmpty() && awayScore.isNotEmpty()){
                when {
                    homeScore.toInt() > awayScore.toInt() -> {
                        holder.getImageView(R.id.arrowHome).visible()
                        holder.getImageView(R.id.arrowAway).invisible()
                    }
                    homeScore.toInt() < awayScore.toInt() -> {
                        holder.getImageView(R.id.arrowHome).invisible()
                        holder.getImageView(R.id.arrowAway).visible()
                    }
                    else ->{
                        holder.getImageView(R.id.arrowHome).invisible()
                        holder.getImageView(R.id.arrowAway).invisible()
                    }
                }
            }
        }else{
            // Without a shown score, both sides read "-" and both arrows are hidden.
            holder.getTextView(R.id.tvScoreHome).text = "-"
            holder.getTextView(R.id.tvScoreAway).text = "-"
            holder.getImageView(R.id.arrowHome).invisible()
            holder.getImageView(R.id.arrowAway).invisible()
        }

        /*主队队徽*/
        ImageLoadUtil.loadRoundImage(holder.getImageView(R.id.ivHome), match.homeLogo, getDimen(R.dimen.dp14))
        /*客队队徽*/
        ImageLoadUtil.loadRoundImage(holder.getImageView(R.id.ivVisit), match.awayLogo, getDimen(R.dimen.dp14))

        /*时间*/
        holder.getTextView(R.id.tvTime).text = TimeUtil.formatTime(match.matchTime * 1000)
        /*主播直播*/
        if (match.living()) {
            // A live match reads playVideo when its host list is non-empty, otherwise living, and
            // both status and time turn red.
            holder.getTextView(R.id.tvStatus).text = if (match.host != null && match.host?.size ?: 0 != 0) getString(R.string.playVideo) else getString(R.string.living)
            holder.getTextView(R.id.tvStatus).setTextColor(Color.RED)
            holder.getTextView(R.id.tvTime).setTextColor(Color.RED)
        } else {
            // Non-live rows set the dark colour explicitly so a recycled row that was live loses
            // its red text.
            holder.getTextView(R.id.tvStatus).text = match.getStatus_2()
            holder.getTextView(R.id.tvStatus).setTextColor(ColorUtils.getColor(R.color._0D0D0D))
            holder.getTextView(R.id.tvTime).setTextColor(ColorUtils.getColor(R.color._0D0D0D))
        }
        /*联赛类型*/
        holder.getTextView(R.id.tvType).text = match.shortNameZh
        /*直播平台Adapter*/
        val anchorAdapter = StreamingAnchorAdapter(match)
        (holder.getView(R.id.rvAnchor) as RecyclerView).adapter = anchorAdapter
        /*是否显示主播相关内容*/
        if (match.host != null && match.host?.size ?: 0 != 0) {
            // The divider and anchor section appear only for a non-empty host list; gone also
            // removes their space from the row.
            holder.getView(R.id.lineLayout).visible()
            holder.getView(R.id.anchorLayout).visible()
        } else {
            holder.getView(R.id.lineLayout).gone()
            holder.getView(R.id.anchorLayout).gone()
        }

        // The first row always shows the date header; later rows show it only when their day
        // differs from the previous row, so two same-day matches in a row share one header.
        if (position > 0) {
            val previousMatch = this.data?.get(position - 1)

            if (ScheduleUtil.isSameDay(match.matchTime * 1000, previousMatch?.matchTime!! * 1000)) {
                holder.getView(R.id.dateButton).gone()
            } else {
                holder.getView(R.id.dateButton).visible()
            }
        } else {
            holder.getView(R.id.dateButton).visible()
        }

        // The row opens the room of its match.
        holder.itemView.setOnClickListener { RoomActivity.start(it.context, matchId = match.id, matchType = match.type) }

        // Calendar taps go through the adapter's child-click mechanism rather than the row click,
        // which opens the room.
        holder.addOnChildClickListener(R.id.imgCalendar)
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount() = data?.size ?: 0

}
