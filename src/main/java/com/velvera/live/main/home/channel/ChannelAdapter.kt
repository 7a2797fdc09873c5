/*
 * Lists leagues that can be added as channels, using the same row layout as the added list but
 * always showing the add icon; every row is rebuilt whenever a new list is assigned.
 */
package com.velvera.live.main.home.channel

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.League
import java.util.ArrayList

class ChannelAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Only assigning a new list notifies the adapter; changing the current list in place does not
     * redraw it.
     */
    var data: ArrayList<League>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_channel_add, this)
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        // A null list or an out-of-range position binds nothing.
        val league = data?.getOrNull(position) ?: return

        holder.run {
            setOnClickListener()
            getImageView(R.id.ivLogo).load(league.logo)
            getTextView(R.id.tvName).text = league.name
            getImageView(R.id.ivAction).setImageResource(R.mipmap.ic_channel_add)
        }
    }
}
