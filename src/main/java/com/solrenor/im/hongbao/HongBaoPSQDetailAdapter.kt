/*
 * Binds red packet claim records into rows that show the claimer's name and avatar, the formatted
 * claim time, the claimed amount with a score label and a tip shown only for records where isLuck
 * is true. Assigning data calls onDataChanged. Every row uses one view type, which is the layout
 * id itself, and onCreateViewHolder inflates that id.
 */
package com.solrenor.im.hongbao

import android.view.ViewGroup

import app.im.R
import app.im.lib.util.TimeFormatter as TimeFormatUtil

import com.solrenor.lib.data.RedBagRecord
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class HongBaoPSQDetailAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<RedBagRecord>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the layout resource as the view type lets onCreateViewHolder pass viewType
        // straight to newBaseViewHolder.
        return R.layout.item_fr_hongbao_psq
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.run {
            holder.getTextView(R.id.tvName).text = nickname
            holder.getImageView(R.id.header).loadRound(headurl, R.drawable.default_head)
            //时间
            holder.getTextView(R.id.tvSubTitle).text = "" + TimeFormatUtil.format(gettime.toLong())
            //领取的数值
            val money = getvalue
            // For example, a getvalue of 12 gives "12 " followed by the score string.
            holder.getTextView(R.id.tvMoney).text = "$money ${R.string.score.getString()}"
            //手气最佳
            if (isLuck()) {
                holder.getTextView(R.id.tvTips).visible()
            } else {
                holder.getTextView(R.id.tvTips).gone()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
