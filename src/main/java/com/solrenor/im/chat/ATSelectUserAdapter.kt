/*
 * Binds a list of users into member-card rows, each with a portrait, a display name, an optional
 * sign and a letter header. Assigning data triggers onDataChanged, and binding a row reads both
 * that user and the one before it. As a result, a header appears only on the first row of each run
 * of equal firstLetter values.
 */
package com.solrenor.im.chat

import android.text.TextUtils
import android.view.ViewGroup
import app.res.R
import app.res.ResourceIds
import app.im.ImApi
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class ATSelectUserAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Setting the list, including setting it to null, notifies the adapter; a null list yields
     * zero rows.
     */
    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        data?.also {
            val user = it.getOrNull(position)
            user?.run {
                holder.setOnClickListener()
                val userIconView = holder.getView(ResourceIds.ivPortrait) as UserIconView
                userIconView.setIconUrl(headUrl)
                // A userType of 1 marks the user as an anchor on the portrait.
                userIconView.showAnchor(userType == 1)
                // A non-empty name from ImApi, looked up by the id converted to Int, takes
                // precedence over nickName.
                val remark = ImApi.getInstance().getNameByType(user.id.toInt())
                if (remark.isNullOrEmpty()) {
                    holder.getTextView(ResourceIds.tvName).text = nickName
                } else {
                    holder.getTextView(ResourceIds.tvName).text = remark
                }
                // Views are recycled, so the sign view is shown or hidden explicitly on every
                // bind.
                if (TextUtils.isEmpty(sign)) {
                    holder.getTextView(ResourceIds.tvSign).gone()
                } else {
                    holder.getTextView(ResourceIds.tvSign).visible()
                    holder.getTextView(ResourceIds.tvSign).text = sign
                }
                // The letter header is hidden when the previous item starts with the same letter
                val formerIndex = position - 1
                if (formerIndex >= 0) {
                    val formerUser = this@ATSelectUserAdapter.data?.get(formerIndex)
                    if (formerUser !is User) {
                        return
                    }
                    if (formerUser.firstLetter == firstLetter) {
                        holder.getView(ResourceIds.letterView).gone()
                        return
                    }
                }
                // Reached on the first row or when the letter changes; for example, rows with A,
                // A, B show headers at positions 0 and 2.
                holder.getView(ResourceIds.letterView).visible()
                holder.getTextView(ResourceIds.tvLetter).text = firstLetter
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_member_cards, this)
    }
}
