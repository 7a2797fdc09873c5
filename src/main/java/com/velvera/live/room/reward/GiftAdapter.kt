/*
 * Shows a fixed list of gifts as item_reward_gift rows, binding each gift's image, name and price
 * text from the Gift at that position.
 */
package com.velvera.live.room.reward

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Gift

class GiftAdapter(val data: List<Gift>) : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        // getOrNull leaves the holder untouched, rather than throwing, when the position falls
        // outside the list.
        data.getOrNull(position)?.apply {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivGift).load(this.image)
            holder.getTextView(R.id.tvName).text = this.name
            // The price is followed directly by the ballMoney string with no separator, so a price
            // of 10 shows as 10 then that label.
            holder.getTextView(R.id.tvValue).text =
                "${price}${holder.context.getString(R.string.ballMoney)}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_reward_gift, this)
    }
}
