/*
 * Shows up to three anchors in a ranking row, each with its portrait and a rank badge. Assigning
 * data refreshes the list, and tapping any entry opens AnchorStarActivity whatever its position.
 */
package com.velvera.live.main.anchor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Anchor
import com.velvera.live.main.anchor.star.AnchorStarActivity
import kotlin.math.min

class AnchorRankingAdapter : BaseAdapter<BaseViewHolder>() {

    init {
        // The listener ignores the position, so every entry leads to the same screen.
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                AnchorStarActivity.start(view.context)
            }
        })
    }

    /**
     * Badge resources indexed by adapter position, so position 0 gets ic_ranking_1 and position 2
     * gets ic_ranking_3.
     */
    private val rankingIcons =
        arrayListOf(R.mipmap.ic_ranking_1, R.mipmap.ic_ranking_2, R.mipmap.ic_ranking_3)

    /**
     * Assigning a new list, or null, redraws every row; null yields no rows.
     */
    var data: List<Anchor>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Only the top three anchors are shown
    override fun getItemCount(): Int {
        // Five anchors give 3 rows, two anchors give 2, and null gives 0.
        return min(data?.size ?: 0, 3)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.let {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivPortrait).load(it.portrait)
            // Positions outside the badge list fall back to the third badge.
            holder.getImageView(R.id.ivRanking).setImageResource(
                if (position in 0..rankingIcons.lastIndex)
                    rankingIcons[position] else R.mipmap.ic_ranking_3
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_anchor_ranking, this)
    }
}
