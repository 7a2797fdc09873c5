/*
 * Binds a list of IntegralDetail entries, one row each, showing the entry's integral and time
 * texts; setData swaps in a new list and redraws every row.
 */
package com.velvera.live.main.mine.shopmall

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.IntegralDetail

/**
 * Rows of the points history: the points change and its time.
 */
class IntegralAdapter : BaseAdapter<BaseViewHolder>() {

    private var data = ArrayList<IntegralDetail>()

    fun setData(value: ArrayList<IntegralDetail>) {
        // The given list is kept itself, not copied, so later changes to it show only after
        // another notify.
        data = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_integral, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getTextView(R.id.tvIntegral).text = item.integral
        holder.getTextView(R.id.tvTime).text = item.time
    }
}
