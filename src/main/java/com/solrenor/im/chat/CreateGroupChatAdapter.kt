/*
 * Adapter for the group member picker. Each User row shows a portrait, an anchor marker when
 * userType is 1, the nickname, an optional signature and a checkbox. A letter header appears only
 * at the start of each run of rows sharing a firstLetter. Selection is held in selectUsers as Int
 * ids, which the activity toggles.
 */
package com.solrenor.im.chat

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.CheckBox
import app.im.R
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

internal class CreateGroupChatAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    /**
     * Ids are stored through toInt(), so every lookup must convert the same way to match.
     */
    val selectUsers = mutableListOf<Int>()
    /**
     * Holds the full list, while data may hold a search subset of it.
     */
    var userList: List<User>? = null

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_choose_user, this)
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.let {
            val ivPortrait = holder.getView(R.id.ivPortrait) as UserIconView
            ivPortrait.setIconUrl(it.headUrl)
            ivPortrait.showAnchor(it.userType == 1)
            val tvName = holder.getTextView(R.id.tvName)
            tvName.text = it.nickName

            val tvSign = holder.getTextView(R.id.tvSign)
            // Rows are recycled, so the signature view must be made visible again whenever a row
            // has a sign, not only hidden when it is empty.
            if (TextUtils.isEmpty(it.sign)) {
                tvSign.gone()
            } else {
                tvSign.text = it.sign
                tvSign.visible()
            }

            holder.addOnChildClickListener(R.id.icCheckBox)
            holder.setOnClickListener()

            val check = holder.getView(R.id.icCheckBox) as CheckBox
            check.isChecked = selectUsers.contains(it.id.toInt())

            // The header shows on row 0 or when the previous row's firstLetter differs; for
            // example, letters A, A, B show headers on rows 0 and 2.
            if (position != 0) {
                val previous = data?.getOrNull(position - 1)
                if (previous != null && previous.firstLetter == it.firstLetter) {
                    holder.getView(R.id.letterView).gone()
                } else {
                    holder.getView(R.id.letterView).visible()
                }
            } else {
                holder.getView(R.id.letterView).visible()
            }

            val tvLetter = holder.getTextView(R.id.tvLetter)
            tvLetter.text = it.firstLetter
        }
    }

}
