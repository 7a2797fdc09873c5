/*
 * Binds a read-only list of User rows, each with a portrait, the remark name or nickname, and
 * alphabetical grouping. A letter header opens each run of equal firstLetter, and a divider line
 * separates rows within a run. Every assignment to data refreshes the whole list, and each row
 * gets a click listener through setOnClickListener.
 */
package com.solrenor.im.chat

import android.view.ViewGroup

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

class MembersCardActivityAdapter : BaseAdapter<BaseViewHolder>() {

    var data: List<User>? by Delegates.observable<List<User>?>(null) { _, _, _ ->
        onDataChanged()
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions past the end bind nothing.
        val user = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        (holder.getView(R.id.ivPortrait) as UserIconView).apply {
            setIconUrl(user.headUrl)
            showAnchor(user.userType == 1)
        }

        // A non-empty remark name takes precedence over nickName.
        val remarkName = ImApi.getInstance().getNameByType(user.id.toInt())
        if (remarkName.isNullOrEmpty()) {
            holder.getTextView(R.id.tvName).text = user.nickName
        } else {
            holder.getTextView(R.id.tvName).text = remarkName
        }
        // Letters A, A, B put headers on rows 0 and 2. Grouping is only correct when data is
        // sorted by firstLetter.
        val preUser = data?.getOrNull(position - 1)
        // 第一项，直接显示
        if (preUser == null) {
            holder.getView(R.id.letterView).visible()
            holder.getTextView(R.id.tvLetter).text = user.firstLetter
        } else {
            if (preUser is User) {
                // 前一个和当前一样，就不显示
                if (preUser.firstLetter == user.firstLetter) {
                    holder.getView(R.id.letterView).gone()
                } else {
                    holder.getView(R.id.letterView).visible()
                    holder.getTextView(R.id.tvLetter).text = user.firstLetter
                }
            }

            // The divider shows only when the next row shares the letter. With letters B, A, A, C,
            // row 1 gets a line and row 2, the last A, doesn't.
            val nextUser = data?.getOrNull(position + 1)
            if (nextUser != null && nextUser is User) {
                if (nextUser.firstLetter == user.firstLetter) {
                    holder.getView(R.id.lineView).visible()
                } else {
                    holder.getView(R.id.lineView).gone()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_member_cards, this)
    }
}
