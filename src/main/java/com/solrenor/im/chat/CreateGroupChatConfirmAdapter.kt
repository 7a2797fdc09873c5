/*
 * Binds a list of User objects to member rows, each showing an avatar and a nickname. Assigning
 * data triggers onDataChanged, and a null list counts as zero items.
 */
package com.solrenor.im.chat

import android.view.ViewGroup

import app.res.R
import app.res.ResourceIds

import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder

class CreateGroupChatConfirmAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * The setter calls onDataChanged on every assignment, including null.
     */
    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions outside the list leave the row unbound instead of throwing.
        val item = data?.getOrNull(position) ?: return
        (holder.getView(ResourceIds.ivPortrait) as UserIconView).run {
            setIconUrl(item.headUrl)
            // The anchor mark is shown only when userType equals 1.
            showAnchor(item.userType == 1)
        }
        (holder.getTextView(ResourceIds.tvName)).run {
            text = item.nickName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_create_group_member, this)
    }
}
