/*
 * Shows FriendApply entries as item_fr_application_todo rows with portrait, display name, message
 * and an accept-or-added state. Assigning data replaces the whole list and calls onDataChanged.
 * Tapping a row opens MemberDetailActivity for that applicant's uid, with 0L and an empty string
 * as the other arguments. The shown name comes from ImApi for the uid when it has one, otherwise
 * from nickName.
 */
package com.solrenor.im.friends

import android.view.View
import android.view.ViewGroup
import app.res.R
import app.res.ResourceIds
import app.im.ImApi
import com.solrenor.im.detail.MemberDetailActivity
import com.solrenor.lib.entity.FriendApply
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class ApplicationAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * A null list gives zero rows.
     */
    var data: List<FriendApply>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // getOrNull ignores a click position that is no longer in the current list.
                data?.getOrNull(position)?.apply {
                    MemberDetailActivity.start(view.context, this.uid, 0L, "")
                }
            }

        })
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        // A position with no entry leaves the row unbound.
        val v = data?.getOrNull(i) ?: return
        holder.setOnClickListener()
        holder.addOnChildClickListener(ResourceIds.buttonAccept)
        val iv = holder.getView(ResourceIds.ivPortrait) as UserIconView
        iv.setIconUrl(v.headUrl)
        // toInt keeps only the low 32 bits of the Long uid.
        val s = ImApi.getInstance().getNameByType(v.uid.toInt())
        // A null or empty name from ImApi falls back to the applicant's nickName.
        if (s == null || s.isEmpty()) {
            holder.getTextView(ResourceIds.tvName).text = v.nickName
        } else {
            holder.getTextView(ResourceIds.tvName).text = s
        }

        // The tvTime view shows hellMsg, not a time.
        holder.getTextView(ResourceIds.tvTime).text = v.hellMsg
        //申请状态（1:已添加）
        if (v.applyState == 1) {
            gone(holder.getView(ResourceIds.buttonAccept))
            visible(holder.getView(ResourceIds.buttonAddText))
        } else {
            visible(holder.getView(ResourceIds.buttonAccept))
            gone(holder.getView(ResourceIds.buttonAddText))
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_fr_application_todo, this)
    }
}
