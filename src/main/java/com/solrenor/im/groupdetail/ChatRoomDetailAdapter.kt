/*
 * Binds a list of users to rows showing a nickname and a round avatar, using default_head as the
 * fallback image. setData swaps in the whole list and calls onDataChanged. A null list shows no
 * rows.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup

import app.res.R
import app.res.ResourceIds

import com.solrenor.lib.entity.User
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder

/**
 * 聊天室详情页的成员列表适配器
 */
class ChatRoomDetailAdapter() : BaseAdapter<BaseViewHolder>() {
    var data: List<User>? = null
        private set


    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull skips binding when the position falls outside the current list.
        this.data?.getOrNull(position)?.let {
            // Registers the avatar view for the adapter's child-click callbacks.
            holder.addOnChildClickListener(ResourceIds.ivLogo)
            holder.getTextView(ResourceIds.tvName).text = it.nickName
            holder.getImageView(ResourceIds.ivLogo).loadRound(it.headUrl, R.drawable.default_head)

        }
    }

    /**
     * Every row uses a single type, the layout id itself, which onCreateViewHolder then inflates.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_fr_group_user
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    fun setData(data: List<User>?) {
        this.data = data
        onDataChanged()
    }
}
