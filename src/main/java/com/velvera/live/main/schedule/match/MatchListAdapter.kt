/*
 * Shows a refreshable list of matches: the outer adapter gives an empty-state layout and no header
 * of its own, while the nested Adapter holds the match list and binds each row. Assigning data
 * calls onDataChanged, and each bind fills one row from one Match and wires its league, team and
 * collect targets. A tap on the row itself opens the match's room through GlobalViewModel. Each
 * row compares its match day with the previous row's, so the date header appears only where the
 * day changes.
 */
package com.velvera.live.main.schedule.match

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.gone
import com.velvera.base.util.getColor
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.League
import com.velvera.live.entity.Match
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.info.team.TeamInfoActivity
import com.velvera.live.main.matchschedule.ScheduleUtil
import com.velvera.live.main.schedule.ScheduleListFragment
import com.velvera.live.main.schedule.StreamingAnchorAdapter

class MatchListAdapter : BaseRefreshAdapter<MatchListAdapter.Adapter>(Adapter()) {


    /**
     * No header layout id is given (0), and bindHeader below does nothing, so this list adds no
     * header content.
     */
    override fun getHeaderLayout(): Int {
        return 0
    }

    override fun bindHeader(holder: BaseViewHolder) {
    }

    override fun getEmptyLayoutWhenNoData(): Int {
        return R.layout.layout_football_empty
    }

    class Adapter : BaseAdapter<BaseViewHolder>() {

        /**
         * The row listener is set once for the whole adapter and looks the position up in data at
         * click time, so a position with no match behind it gives null and does nothing.
         */
        init {
            setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    data?.getOrNull(position)?.run {
                        GlobalViewModel.jumpToRoom(view.context, id.toString(), type)
                    }
                }

            })
        }

        /**
         * Only assigning a new list runs onDataChanged; changing items inside the current list
         * goes through no setter.
         */
        var data: List<Match>? = null
            set(value) {
                field = value
                onDataChanged()
            }

        override fun getItemCount(): Int {
            // A null list counts as empty.
            return data?.size ?: 0
        }

        /**
         * Each view is either set on every branch or reset first, as the card badges and index
         * texts are, because a recycled holder keeps what the previous match left in it.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            data?.getOrNull(position)?.let {
                holder.run {
                    setOnClickListener()

                    addOnChildClickListener(R.id.ivCollect)
                    getTextView(R.id.tvDate).text =
                        ScheduleListFragment.Companion.getDateString(it.matchTime * 1000)
                    val isLiving = it.living()
                    val showScore = it.showScore()
                    val ivHot = getImageView(R.id.ivHot)
                    // Type 1 gets the football icon and any other type the basketball one; while
                    // live, Glide loads an animated GIF from the app's assets in place of the
                    // static icon.
                    if (it.type == 1) {
                        if (!isLiving) {
                            ivHot.setImageResource(R.mipmap.icon_football)
                        } else {
                            Glide.with(context).asGif().load("file:///android_asset/football_gif.gif").into(ivHot)
                        }
                    } else {
                        if (!isLiving) {
                            ivHot.setImageResource(R.mipmap.icon_baskball)
                        } else {
                            Glide.with(context).asGif().load("file:///android_asset/basketball_gif.gif").into(ivHot)
                        }
                    }

                    getTextView(R.id.tvType).text = it.shortNameZh
                    getTextView(R.id.tvTime).text =
                        TimeFormatter.format(it.matchTime * 1000, "HH:mm")
                    // Status and show_time are joined with a space, in one colour while live and
                    // another otherwise.
                    getTextView(R.id.tvPlayingStatus).text = "${it.getStatus_2()} ${it.show_time}"
                    getTextView(R.id.tvPlayingStatus).setTextColor(getColor(if (isLiving) R.color._FC182B else R.color._0D0D0D))
                    // The score replaces "VS" only when showScore() is true.
                    getTextView(R.id.vs).text =
                        if (showScore) it.score else "VS"
                    getTextView(R.id.vs).setTextColor(getColor(R.color._0D0D0D))
                    // The icon reflects whether GlobalViewModel currently follows this match;
                    // ivCollect was registered above as a child click target.
                    getImageView(R.id.ivCollect).setImageResource(if (GlobalViewModel.isFocusMatch(it)) R.mipmap.ic_schedule_collected else R.mipmap.ic_schedule_collect)
                    getTextView(R.id.tvHome).text = it.homeName
                    getTextView(R.id.tvVisit).text = it.awayName
                    // The league name opens the league's data, a team name the team's page.
                    val match = it
                    // The League is built from the match's own fields, so the league screen starts
                    // with only id, type and name.
                    getTextView(R.id.tvType).setOnClickListener { v ->
                        LeagueDataActivity.Companion.start(v.context, League().apply { id = match.competitionId; type = match.type; name = match.shortNameZh })
                    }
                    // Both team links pass the same type and competitionId and differ only in the
                    // home or away team id.
                    getTextView(R.id.tvHome).setOnClickListener { v -> TeamInfoActivity.start(v.context, match.type, match.homeId, match.competitionId) }
                    getTextView(R.id.tvVisit).setOnClickListener { v -> TeamInfoActivity.start(v.context, match.type, match.awayId, match.competitionId) }
                    getImageView(R.id.ivHome).load(it.homeLogo)
                    getImageView(R.id.ivVisit).load(it.awayLogo)
                    // Football always shows getScoreInfo(); other types show it only when
                    // showScore is true, else an empty text.
                    getTextView(R.id.tvScore).text = if (it.type == 1 ) it.getScoreInfo() else if(!showScore) "" else it.getScoreInfo()
                    // The play icon shows only when nami or host is non-empty and the match is not
                    // finished; a finished match with hosts still hides it.
                    if (it.nami.isNullOrEmpty() && it.host.isNullOrEmpty()) {
                        gone(getImageView(R.id.imgPlay))
                    } else if (!it.finished()) {
                        visible(getImageView(R.id.imgPlay))
                    } else gone(getImageView(R.id.imgPlay))
                    gone(getImageView(R.id.imgCartoon))
                    (getView(R.id.rvAnchor) as RecyclerView).adapter = StreamingAnchorAdapter(it)

                    // The anchor area and its divider show only when host is a non-empty list;
                    // null and empty both hide them.
                    if (it.host != null && it.host?.size != 0) {
                        visible(getView(R.id.lineLayout))
                        visible(getView(R.id.anchorLayout))
                    } else {
                        gone(getView(R.id.lineLayout))
                        gone(getView(R.id.anchorLayout))
                    }

                    // The first row always shows the date header, and later rows only when their
                    // day differs from the previous row's; rows on days A, A, B show it on rows 0
                    // and 2.
                    if (position > 0) {
                        if (ScheduleUtil.isSameDay(it.matchTime * 1000, (data?.get(position - 1)?.matchTime)!! * 1000)) {
                            gone(getView(R.id.dateButton))
                        } else {
                            visible(getView(R.id.dateButton))
                        }
                    } else {
                        visible(getView(R.id.dateButton))
                    }

                    // Everything below is cleared first, and only football (type 1) fills it
                    // again, so other types always show no cards or index.
                    gone(getView(R.id.cvLeftRed))
                    gone(getView(R.id.cvLeftYellow))
                    gone(getView(R.id.cvRightRed))
                    gone(getView(R.id.cvRightYellow))
                    getTextView(R.id.tvLeftIndex).text = ""
                    getTextView(R.id.tvRightIndex).text = ""
                    if (it.type == 1) {
                        // Each badge appears only for a count above zero.
                        if (it.homeRedCard > 0) {
                            visible(getView(R.id.cvLeftRed))
                            getTextView(R.id.tvHomeRed).text = it.homeRedCard.toString()
                        }
                        if (it.homeYellowCard > 0) {
                            visible(getView(R.id.cvLeftYellow))
                            getTextView(R.id.tvHomeYellow).text = it.homeYellowCard.toString()
                        }
                        if (it.awayRedCard > 0) {
                            visible(getView(R.id.cvRightRed))
                            getTextView(R.id.tvAwayRed).text = it.awayRedCard.toString()
                        }
                        if (it.awayYellowCard > 0) {
                            visible(getView(R.id.cvRightYellow))
                            getTextView(R.id.tvAwayYellow).text = it.awayYellowCard.toString()
                        }
                        // zhishu is read as nested lists: element 2 of the first entry goes to the
                        // left index and element 2 of the second to the right, each only when it
                        // is a String; anything missing leaves the cleared text.
                        if (!it.zhishu.isNullOrEmpty()) {
                            (it.zhishu?.getOrNull(0)?.getOrNull(2))?.let {
                                if (it is String) {
                                    getTextView(R.id.tvLeftIndex).text = it
                                }
                            }
                            (it.zhishu?.getOrNull(1)?.getOrNull(2))?.let {
                                if (it is String) {
                                    getTextView(R.id.tvRightIndex).text = it
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Every row uses the same layout; viewType is not used.
            return parent.newBaseViewHolder(R.layout.item_schedule_match_type_new, this)
        }
    }
}
