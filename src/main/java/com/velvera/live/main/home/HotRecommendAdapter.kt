/*
 * Lists hot matches in the home header. The outer BaseRefreshAdapter gets no header layout and an
 * empty bindHeader, so the inner Adapter supplies every row. Setting its data calls onDataChanged,
 * which is how new matches reach the screen.
 */
package com.velvera.live.main.home

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Match

/**
 * Hot matches of the home header: league, time or status, the two teams and the score.
 */
class HotRecommendAdapter : BaseRefreshAdapter<HotRecommendAdapter.Adapter>(Adapter()) {

    override fun getHeaderLayout(): Int = 0

    override fun bindHeader(holder: BaseViewHolder) {}

    class Adapter : BaseAdapter<BaseViewHolder>() {
        /**
         * Assign a new list rather than mutating the old one; only the setter calls onDataChanged.
         */
        var data: List<Match>? = null
            set(value) {
                field = value
                onDataChanged()
            }

        override fun getItemCount(): Int = data?.size ?: 0

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // A null list or a position past its end leaves the row as it was last bound.
            val match = data?.getOrNull(position) ?: return
            holder.setOnClickListener()
            holder.getTextView(R.id.tvType).text = match.shortNameZh
            holder.getTextView(R.id.tvTime).text =
                if (match.living()) match.getStatus_2() else TimeFormatter.format(match.matchTime * 1000, "MM-dd HH:mm")
            holder.getTextView(R.id.tvHome).text = match.homeName
            holder.getTextView(R.id.tvVisit).text = match.awayName
            // The score appears only when showScore allows it; otherwise the middle shows VS.
            holder.getTextView(R.id.vs).text = if (match.showScore()) match.score else "VS"
            holder.getImageView(R.id.ivHome).load(match.homeLogo)
            holder.getImageView(R.id.ivVisit).load(match.awayLogo)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            parent.newBaseViewHolder(R.layout.item_home_hot_match, this)
    }
}
