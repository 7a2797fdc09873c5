/*
 * Adapter for a list of Banner cover images, where clicking a row runs that banner's jump with the
 * view's context. Assigning data stores the list and then calls onDataChanged, and a null list
 * gives zero rows.
 */
package com.velvera.live.room.chat

import android.view.View
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Banner

class LiveActivityAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<Banner>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    init {
        // Registered once at construction. getOrNull makes a click at a position past the current
        // list, or on a cleared list, do nothing.
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                data?.getOrNull(position)?.jump(v.context)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_live_activity, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val banner = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        val iv = holder.getImageView(R.id.ivPortrait)
        iv.load(banner.cover)
    }
}
