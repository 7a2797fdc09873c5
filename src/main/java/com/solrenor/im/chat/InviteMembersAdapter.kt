/*
 * Drives the pick-users list. data holds what is shown, possibly a search result, while userList
 * keeps the full list and selectUsers keeps the chosen ids as Int. The chosen ids survive any
 * reassignment of data, and every assignment to data calls onDataChanged. Each bound User row
 * shows a portrait, the remark name or nickname, an optional signature, a checkbox that reflects
 * selectUsers, and a letter header at the start of each firstLetter run.
 */
package com.solrenor.im.chat

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.CheckBox

import app.main.R
import app.im.ImApi

import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

import kotlin.properties.Delegates

class InviteMembersAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Any reassignment, even of the same list, triggers a full refresh.
     */
    var data: List<Any>? by Delegates.observable<List<Any>?>(null) { _, _, _ ->
        onDataChanged()
    }

    var userList: List<User>? = null

    /**
     * This adapter never clears the list; the activity toggles its entries and reads them to
     * submit.
     */
    val selectUsers: MutableList<Int> = arrayListOf()

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val list = data ?: return
        val item = list.getOrNull(position)
        // Items that aren't User bind nothing.
        if (item != null && item is User) {
            (holder.getView(R.id.ivPortrait) as UserIconView).apply {
                setIconUrl(item.headUrl)
                showAnchor(item.userType == 1)
            }
            val remarkName = ImApi.getInstance().getNameByType(item.id.toInt())
            // A non-empty remark name takes precedence over nickName.
            if (remarkName.isNullOrEmpty()) {
                holder.getTextView(R.id.tvName).text = item.nickName
            } else {
                holder.getTextView(R.id.tvName).text = remarkName
            }

            if (TextUtils.isEmpty(item.sign)) {
                holder.getTextView(R.id.tvSign).gone()
            } else {
                holder.getTextView(R.id.tvSign).visible()
                holder.getTextView(R.id.tvSign).text = item.sign
            }
            holder.setOnClickListener()
            holder.addOnChildClickListener(R.id.icCheckBox)
            val checkbox = holder.getView(R.id.icCheckBox) as CheckBox
            // Binding reads selectUsers, so onDataChanged is enough to bring every checkbox in
            // line.
            checkbox.isChecked = selectUsers.contains(item.id.toInt())

            // A header shows for the first row and wherever firstLetter changes, so letters A, A,
            // B give headers at rows 0 and 2. This groups correctly only when data is sorted by
            // firstLetter.
            val preItem = list.getOrNull(position - 1)
            if (preItem != null && preItem is User) {
                if (preItem.firstLetter == item.firstLetter) {
                    holder.getView(R.id.letterView).gone()
                } else {
                    holder.getView(R.id.letterView).visible()
                    holder.getTextView(R.id.tvLetter).text = item.firstLetter
                }
            } else if (preItem == null) {
                holder.getView(R.id.letterView).visible()
                holder.getTextView(R.id.tvLetter).text = item.firstLetter
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_choose_user, this)
    }
}
