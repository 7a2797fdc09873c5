/*
 * Binds exchange records to item_exchange rows. The adapter starts with two built-in records,
 * which stay until setData replaces the list and redraws every row. getData returns that same
 * list, so the activity can find the record behind a clicked position. Each bind fills the text
 * fields and shows either the address block or an add-address button. It also registers the QQ and
 * address buttons for child clicks.
 */
package com.velvera.live.main.mine.shopmall

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.ExchangeDetail

class ExchangeAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Held by reference: setData assigns the caller's list here without copying, so getData and
     * binding both read that list.
     */
    private var data = ArrayList<ExchangeDetail>().apply {
        add(ExchangeDetail().also { item ->
            item.integral = "5600积分"
            item.time = "2021-08-04 01:21:58"

        })
        add(ExchangeDetail().also { item ->
            item.integral = "12088积分"
            item.time = "2021-08-04 01:21:58"

        })
    }

    fun setData(value: ArrayList<ExchangeDetail>) {
        data = value
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<ExchangeDetail> = data


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_exchange, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull leaves the row unbound instead of throwing when position is past the end of
        // the list.
        val item = data.getOrNull(position)
        if (item != null) {
            holder.setOnClickListener()

            holder.getImageView(R.id.imgGood).load(item.cover)
            holder.getTextView(R.id.tvName).text = item.goodName
            holder.getTextView(R.id.tvIntegral).text = item.integral
            // A num of 3 gives the text x3.
            holder.getTextView(R.id.tvNum).text = "x" + item.num
            // Name and phone are joined by one space, so a name A and tel 123 read "A 123".
            holder.getTextView(R.id.tvUserName).text = item.name + " " + item.tel
            holder.getTextView(R.id.ivAddress).text = item.address
            // A null or empty address shows the
            // add-address button in place of the address block.
            if (!item.address.isNullOrEmpty()){
                holder.getView(R.id.buttonAddress).gone()
                holder.getView(R.id.tvAddress).visible()
                holder.getView(R.id.dividerLine).visible()
            }else{
                holder.getView(R.id.tvAddress).gone()
                holder.getView(R.id.dividerLine).gone()
                holder.getView(R.id.buttonAddress).visible()
            }
            // Both buttons are registered on every bind, whichever of them is visible. The
            // activity's setOnItemChildClickListener then tells them apart by view id.
            holder.addOnChildClickListener(R.id.buttonQQ)
            holder.addOnChildClickListener(R.id.buttonAddress)
        }
    }
}
