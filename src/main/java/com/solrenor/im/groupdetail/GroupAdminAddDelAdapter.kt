/*
 * Lists users in item_fr_group_new_host rows, each with a UserIconView portrait, a nickname and a
 * time formatted from lastlogouttime. setData replaces the list and calls notifyDataSetChanged
 * rather than onDataChanged. A null list yields zero rows.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup

import app.res.R
import app.res.ResourceIds

import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder

/**
 * 管理员列表
 */
class GroupAdminAddDelAdapter() : BaseAdapter<BaseViewHolder>() {

    var data: List<User>? = null
        private set

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        this.data?.getOrNull(position)?.let {
            // Makes the whole row clickable through the holder.
            holder.setOnClickListener()
            (holder.getView(ResourceIds.ivPortrait) as UserIconView).let { ivPortrait ->
                ivPortrait.setIconUrl(it.headUrl)
                // The portrait's anchor marker shows only for userType 1.
                ivPortrait.showAnchor(it.userType === 1)
            }
            holder.getTextView(ResourceIds.tvName).text = it.nickName
            // lastlogouttime is passed to TimeUtil.formatTime as stored, with no scaling.
            holder.getTextView(ResourceIds.tvTime).text = TimeUtil.formatTime(it.lastlogouttime)
        }
    }

    /**
     * Every row has one view type, the layout id, which onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_fr_group_new_host
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    fun setData(data: List<User>?) {
        this.data = data
        notifyDataSetChanged()
    }
}
