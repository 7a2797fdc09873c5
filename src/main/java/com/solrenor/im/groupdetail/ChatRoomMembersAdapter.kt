/*
 * Places a member list inside a BaseHeaderAdapter. The nested Adapter holds the users and binds
 * each one to a nickname and a round avatar. The outer class supplies header layout 0 and binds
 * nothing into the header. Callers change rows through the nested adapter's setData, which
 * replaces the list and calls onDataChanged.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup

import app.res.R
import app.res.ResourceIds

import com.solrenor.lib.entity.User
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder

/**
 * 聊天室群成员列表
 */
class ChatRoomMembersAdapter() : BaseHeaderAdapter<ChatRoomMembersAdapter.Adapter>(Adapter()) {
    class Adapter : BaseAdapter<BaseViewHolder>() {
        var data: List<User>? = null
            private set

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // A null list or a position past its end binds nothing.
            this.data?.getOrNull(position)?.let {
                holder.getTextView(ResourceIds.tvName).text = it.nickName
                holder.getImageView(ResourceIds.ivLogo).loadRound(it.headUrl, R.drawable.default_head)
                // Unlike ChatRoomDetailAdapter, the whole row is made clickable rather than only
                // the avatar.
                holder.setOnClickListener()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // viewType is ignored, and every row inflates item_fr_group_user.
            return parent.newBaseViewHolder(R.layout.item_fr_group_user, this)
        }

        fun setData(data: List<User>?) {
            this.data = data
            onDataChanged()
        }
    }

    override fun getHeaderLayout(): Int {
        return 0
    }

    override fun bindHeader(holder: BaseViewHolder) {

    }
}
