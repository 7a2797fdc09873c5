/*
 * Binds a list of users into contact rows with a portrait, a display name, a signature, a send
 * control and an alphabetical letter header. Assigning data or calling addConversation triggers
 * onDataChanged. During binding, conversationIds decides whether a row shows tvSend or tvSendRed.
 * The letter header appears on the first row and wherever firstLetter differs from the previous
 * row, so headers group correctly only when data is ordered by firstLetter.
 */
package com.solrenor.im.detail

import android.text.TextUtils
import android.view.ViewGroup
import app.res.R
import app.im.ImApi
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class RecommCardCreateAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Replacing the list calls onDataChanged so rows are rebound against the new users; a null
     * list yields zero rows.
     */
    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * Ids of users already sent to; onBindViewHolder checks membership here to swap tvSend for
     * tvSendRed.
     */
    val conversationIds = mutableListOf<Long>()

    /**
     * The id is stored once, so duplicates never accumulate, but onDataChanged still runs when the
     * id was already present.
     */
    fun addConversation(id: Long) {
        if (!conversationIds.contains(id)) {
            conversationIds.add(id)
        }
        onDataChanged()
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_fr_member_cards_user, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null list or an out-of-range position binds nothing and leaves the recycled holder's
        // old content.
        val item = data?.getOrNull(position) ?: return
        //set click listener
        holder.setOnClickListener()

        (holder.getView(R.id.ivPortrait) as UserIconView).run {
            setIconUrl(item.headUrl)
            showAnchor(item.userType == 1)
        }

        // The lookup narrows the Long id with toInt(); when it returns null or empty, the user's
        // nickName is shown instead.
        var name = ImApi.getInstance().getNameByType(item.id.toInt())
        if (name.isNullOrEmpty()) {
            name = item.nickName
            holder.getTextView(R.id.tvName).text = name
        } else {
            holder.getTextView(R.id.tvName).text = name
        }

        // Both branches set visibility because recycled holders may carry the other state from an
        // earlier row.
        if (TextUtils.isEmpty(item.sign)) {
            holder.getTextView(R.id.tvSign).gone()
        } else {
            holder.getTextView(R.id.tvSign).visible()
            holder.getTextView(R.id.tvSign).text = item.sign
        }

        holder.addOnChildClickListener(R.id.tvSend)

        // Setting both views on each branch undoes whatever a recycled holder showed before.
        if (conversationIds.contains(item.id)) {
            holder.getTextView(R.id.tvSendRed).visible()
            holder.getTextView(R.id.tvSend).gone()
        } else {
            holder.getTextView(R.id.tvSendRed).gone()
            holder.getTextView(R.id.tvSend).visible()
        }

        // For letters A, A, B the header shows at positions 0 and 2 and is hidden at 1.
        if (position - 1 >= 0) {
            val preItem = data?.get(position - 1) ?: return
            if (preItem.firstLetter == item.firstLetter) {
                holder.getView(R.id.letterView).gone()
            } else {
                holder.getView(R.id.letterView).visible()
                holder.getTextView(R.id.tvLetter).text = item.firstLetter
            }
        } else {
            holder.getView(R.id.letterView).visible()
            holder.getTextView(R.id.tvLetter).text = item.firstLetter
        }
    }
}
