/*
 * Shows a group's admins as rows in a recycler list, filling each row from the admin's user
 * record. Assigning data swaps the whole list and asks the base adapter to refresh through
 * onDataChanged. Each row uses the same layout, whose id doubles as the view type that
 * onCreateViewHolder inflates.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup
import app.im.R
import com.solrenor.lib.entity.GroupAdmin
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder

class GroupAdminMgrAdapter : BaseAdapter<BaseViewHolder>() {

    var data: List<GroupAdmin>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    /**
     * An unset list counts as zero rows.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_fr_group_add_admin
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.let { groupAdmin ->
            val imgHead = holder.getView(R.id.imgHead) as UserIconView
            // An admin without a user gets no icon, text or click handlers set on its row.
            groupAdmin.user?.let { user ->
                imgHead.setIconUrl(user.headUrl)
                holder.getTextView(R.id.nickName).text = user.nickName
                holder.getTextView(R.id.tvTime).text =
                    TimeUtil.formatTime(user.lastlogouttime)
                holder.setOnClickListener()
                holder.setOnLongClickListener()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
