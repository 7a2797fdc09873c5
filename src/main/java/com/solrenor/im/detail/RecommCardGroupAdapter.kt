/*
 * Binds group rows with an unread badge, a portrait collage, the group name and a checkbox.
 * Assigning data triggers onDataChanged. The checkbox's state comes from whether the group id is
 * in conversationIds, which this class reads but never changes. Checkbox taps are registered as
 * child clicks on the holder.
 */
package com.solrenor.im.detail

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.res.R
import com.solrenor.im.IMApp
import com.solrenor.lib.entity.Group
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class RecommCardGroupAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<Group>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    /**
     * Group ids treated as selected; a row's checkbox is checked exactly when its id appears here.
     */
    val conversationIds = mutableListOf<Long>()


    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_group, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data?.getOrNull(position) ?: return
        //set click listener
        holder.setOnClickListener()

        // A null count counts as 0, which hides the badge; text caps at "99+", so 150 shows "99+"
        // and 99 shows "99".
        val unreadCount = IMApp.getUnReadCount(item.id) ?: 0
        // 是否显示未读标识
        holder.getView(R.id.badge).visibility =
            if (unreadCount > 0) View.VISIBLE else View.GONE
        holder.getTextView(R.id.tvUnread).text = if (unreadCount > 99) "99+" else "$unreadCount"

        (holder.getView(R.id.ivPortrait) as UserIconView).run {
            setIconUrls(item.headUrls)
        }
        holder.getTextView(R.id.tvName).text = item.groupname

        // The checkbox is made visible and re-checked on every bind so recycled rows never keep
        // another group's state.
        val checkBox = holder.getView(R.id.icCheckBox) as CheckBox
        holder.addOnChildClickListener(R.id.icCheckBox)
        checkBox.visible()
        checkBox.isChecked = conversationIds.contains(item.id)
    }

}
