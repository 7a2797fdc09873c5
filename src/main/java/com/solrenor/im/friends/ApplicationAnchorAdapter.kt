/*
 * Shows recommended User entries as item_fr_recomm_anchor rows with portrait, anchor badge,
 * nickname, optional sign and an add-or-added toggle. userIds holds the ids that count as already
 * added, and it is read only while a row is being bound. A change to userIds therefore reaches
 * only rows that are bound after it. A tap on tvAdd opens MemberDetailActivity with the user's id,
 * fid and phone. Other taps are ignored here.
 */
package com.solrenor.im.friends

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.res.R
import app.res.ResourceIds
import com.solrenor.im.detail.MemberDetailActivity
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class ApplicationAnchorAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Replacing the list calls onDataChanged, and a null list gives zero rows.
     */
    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(view: View, position: Int) {
                data?.getOrNull(position)?.apply {
                    // Only tvAdd is handled, and clicks from any other child id fall through the
                    // when.
                    when (view.id) {
                        ResourceIds.tvAdd -> {
                            // fid is widened to Long, and a null phone is passed as an empty
                            // string.
                            MemberDetailActivity.start(view.context, this.id, this.fid.toLong(), this.phone ?: "")
                        }
                    }

                }
            }
        })
    }


    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        val v = data?.getOrNull(i) ?: return
        holder.setOnClickListener()
        holder.getView(ResourceIds.ivPortrait).let {
            val iv = it as UserIconView
            iv.setIconUrl(v.headUrl)
            // The anchor mark is shown only when userType is exactly 1.
            iv.showAnchor(v.userType == 1)
        }
        holder.getTextView(ResourceIds.tvName).text = v.nickName
        // A null or empty sign hides tvTime, so the row never shows blank sign text.
        if (TextUtils.isEmpty(v.sign)) {
            gone(holder.getTextView(ResourceIds.tvTime))
        } else {
            visible(holder.getTextView(ResourceIds.tvTime))
            holder.getTextView(ResourceIds.tvTime).text = v.sign
        }
        // contains scans the list one item at a time, and a duplicate id has no extra effect.
        if (userIds.contains(v.id)) {
            visible(holder.getTextView(ResourceIds.tvAdded))
            gone(holder.getTextView(ResourceIds.tvAdd))
        } else {
            gone(holder.getTextView(ResourceIds.tvAdded))
            visible(holder.getTextView(ResourceIds.tvAdd))
        }
        // tvAdd is registered for child clicks on every bind, even when it has just been hidden.
        holder.addOnChildClickListener(ResourceIds.tvAdd)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_fr_recomm_anchor, this)
    }

    /**
     * Callers fill this list and it is never cleared here.
     */
    val userIds: MutableList<Long> = ArrayList()
}
