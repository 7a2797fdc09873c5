/*
 * Lists live text commentary events. Each row shows the event text, an icon chosen by event type,
 * and a colour marker for the side that caused it. The companion functions turn integer codes into
 * display values: event names (DataAdapter also uses these for its stat labels), side labels,
 * colour resources and drawable ids. Unknown codes always fall back to an empty or neutral value.
 */
package com.velvera.live.match.realtime.football

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.widget.RoundRectLayout
import com.velvera.live.R
import com.velvera.live.entity.MatchDetail
import app.im.AppContext as StringResources

class TextLiveAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Unlike DataAdapter, assigning data calls BaseAdapter's onDataChanged rather than
     * notifyDataSetChanged.
     */
    var data: List<MatchDetail.TextLive>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        // A null list or an out-of-range index leaves the holder unbound.
        val detail = data?.getOrNull(i) ?: return
        // Code 1 is the home side and 2 is the away side. Any other value gets a transparent
        // marker through getSideColor.
        val side = detail.position
        holder.getTextView(R.id.tvText).text = detail.data
        // getTypeIcon gives 0 for codes with no icon, for example 5 or 10.
        holder.getImageView(R.id.ivIcon).setImageResource(getTypeIcon(detail.type))
        (holder.getView(R.id.positionView) as RoundRectLayout).setColor(getColor(getSideColor(side)))
    }

    /**
     * The view type is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder =
        newBaseViewHolder(parent, R.layout.item_match_race_news, this)

    companion object {
        // Codes 14, 20 and any code outside 1–28 return an empty string. Code 28 is a literal
        // rather than a resource. For example, getType(3) returns the yellowCard string.
        fun getType(type: Int) = when (type) {
            1 -> StringResources.getString(R.string.goal)
            2 -> StringResources.getString(R.string.cornerKick)
            3 -> StringResources.getString(R.string.yellowCard)
            4 -> StringResources.getString(R.string.redCard)
            5 -> StringResources.getString(R.string.throwIn)
            6 -> StringResources.getString(R.string.freeKick)
            7 -> StringResources.getString(R.string.goldKick)
            8 -> StringResources.getString(R.string.penaltyKick)
            9 -> StringResources.getString(R.string.substitution)
            10 -> StringResources.getString(R.string.gameStart)
            11 -> StringResources.getString(R.string.midfield)
            12 -> StringResources.getString(R.string.gameFinish)
            13 -> StringResources.getString(R.string.halfScore)
            15 -> StringResources.getString(R.string.twoYellowTurnRed)
            16 -> StringResources.getString(R.string.penaltyKickMissed)
            17 -> StringResources.getString(R.string.ownGoals)
            18 -> StringResources.getString(R.string.assistBall)
            19 -> StringResources.getString(R.string.injuryTime)
            21 -> StringResources.getString(R.string.shotOnTarget)
            22 -> StringResources.getString(R.string.missShot)
            23 -> StringResources.getString(R.string.attack)
            24 -> StringResources.getString(R.string.dangerousAttack)
            25 -> StringResources.getString(R.string.possessionRate)
            26 -> StringResources.getString(R.string.endOverTime)
            27 -> StringResources.getString(R.string.penaltyShootEnds)
            28 -> "VAR"
            else -> ""
        }

        // Only 1 and 2 map to team labels, and every other value gets the third label. Nothing in
        // this adapter calls it.
        fun getSide(type: Int) = when (type) {
            1 -> "主队"
            2 -> "客队"
            else -> "中立"
        }

        // For example, position 2 gives colorAway, while 0 or 3 gives android.R.color.transparent.
        fun getSideColor(type: Int) = when (type) {
            1 -> R.color.colorHome
            2 -> R.color.colorAway
            else -> android.R.color.transparent
        }

        // The outer when handles codes 1–4, 8, 9, 21, 22 and 28. Unmatched codes go to the inner
        // when.
        fun getTypeIcon(type: Int) = when (type) {
            1 -> R.mipmap.ic_football_jinqiu
            2 -> R.mipmap.ic_football_jiaoqiu
            3 -> R.mipmap.ic_football_huangpai
            4 -> R.mipmap.ic_football_hongpai
            8 -> R.mipmap.ic_football_dianqiu
            9 -> R.mipmap.ic_football_huanren
            21 -> R.mipmap.ic_football_shezheng
            22 -> R.mipmap.ic_football_shepian
            28 -> R.mipmap.ic_football_var
            else -> {
                // Codes 15–18 get icons here. Anything else yields null, which the trailing elvis
                // turns into 0, so getTypeIcon(11) returns 0.
                when (type) {
                    15 -> R.mipmap.ic_football_lianghuanyihong
                    16 -> R.mipmap.ic_football_dianqiuweijin
                    17 -> R.mipmap.ic_football_wulong
                    18 -> R.mipmap.ic_football_zhugong
                    else -> null
                }
            }
        } ?: 0
    }
}
