/*
 * Draws a row of page-indicator dots whose number comes from count and whose highlighted dot comes
 * from index. Changing either property rebinds every dot.
 */
package com.velvera.live.room.reward

import android.graphics.Color
import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R

class IndicatorAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * count is the item count itself, so setting it to 0 empties the row.
     */
    var count = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var index = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Only the dot at index turns white and the rest use the _3E3E3E color; an index outside 0
     * until count highlights none.
     */
    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        (holder.getView(R.id.indicatorView) as CardView)
            .setCardBackgroundColor(if (position == index) Color.WHITE else getColor(R.color._3E3E3E))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_reward_indicator, this)
    }
}
