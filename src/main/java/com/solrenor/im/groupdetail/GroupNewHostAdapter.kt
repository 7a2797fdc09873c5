/*
 * Lists users as candidates for the new group host, one fixed-layout row per user. Assigning data
 * replaces the list and refreshes every row with notifyDataSetChanged. Rows are bound by position,
 * show the user's icon, name and last logout time, and register a click handler.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup
import app.im.R
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder

class GroupNewHostAdapter : BaseAdapter<BaseViewHolder>() {

    var data: List<User>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // The layout id is returned as the view type so onCreateViewHolder can inflate it
        // directly.
        return R.layout.item_fr_group_new_host
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        data?.getOrNull(position)?.let {
            holder.setOnClickListener()
            val ivPortrait = holder.getView(R.id.ivPortrait) as UserIconView
            ivPortrait.setIconUrl(it.headUrl)
            // The anchor mark shows only when userType equals 1; every other value hides it.
            ivPortrait.showAnchor(it.userType == 1)
            holder.getTextView(R.id.tvName).text = it.nickName
            holder.getTextView(R.id.tvTime).text = TimeUtil.formatTime(it.lastlogouttime)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
