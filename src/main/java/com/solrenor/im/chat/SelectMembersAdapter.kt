/*
 * Shows a list of User objects as round portrait images. Assigning a new list to data notifies the
 * adapter, and each row binds the user at its own position.
 */
package com.solrenor.im.chat

import android.view.ViewGroup
import app.im.R
import com.solrenor.lib.entity.User
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder

class SelectMembersAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Null means no rows. Every assignment, even of the same list, triggers onDataChanged.
     */
    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        // getOrNull makes a position beyond the list bind nothing instead of throwing.
        data?.getOrNull(i)?.let {
            if (it is User) {
                holder.getImageView(R.id.ivPortrait).loadRound(
                    it.headUrl,
                    R.drawable.default_head
                )
                holder.setOnClickListener()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_choose_user_header, this)
    }
}
