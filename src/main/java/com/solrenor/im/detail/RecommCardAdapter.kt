/*
 * Lists conversations, one item_fr_message row each, with a send action on every row. Each row
 * mirrors the conversation's unread count, portrait, title, mute and snap flags and HTML preview.
 * It shows either the send button or a sent marker. Ids passed to addConversation decide which of
 * the two a row shows. Both that call and replacing data redraw the list through onDataChanged.
 */
package com.solrenor.im.detail

import android.view.View
import android.view.ViewGroup
import app.base.common.util.ColorCompat
import app.res.ColorResources
import app.res.R
import app.res.ResourceIds
import app.chat.facade.HtmlTextHelper
import com.solrenor.lib.entity.Conversation
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

/**
 * 推荐名片列表适配器
 */
class RecommCardAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    var data: List<Conversation>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * Conversation ids already sent to; duplicates can be added, and only membership is checked.
     */
    private val sendData: MutableList<Long> = mutableListOf()

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data?.getOrNull(position) ?: return
        holder.getView(ResourceIds.badge).visibility =
            if (item.unreadCount > 0)View.VISIBLE else View.GONE
        // Counts above 99 are capped, so 150 shows "99+"; the badge itself is hidden at 0.
        holder.getTextView(ResourceIds.tvUnread).text =
            if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
        val portrait = holder.getView(ResourceIds.ivPortrait) as UserIconView
        portrait.setIconUrls(item.iconUrls)
        portrait.showAnchor(item.isAnchor)
        holder.getTextView(ResourceIds.tvTitle).text = item.conversationName
        // The time text is filled in but its view is hidden right after, and so is the read icon.
        holder.getTextView(ResourceIds.tvTime).text = item.conversionTime
        holder.getTextView(ResourceIds.tvTime).gone()
        holder.getImageView(ResourceIds.imgRead).gone()
        holder.getImageView(ResourceIds.imgMute).visibility = if (item.isMute) View.VISIBLE else View.GONE
        holder.getImageView(ResourceIds.imgSnapChat).visibility =
            if (item.isSnap) View.VISIBLE else View.GONE
        HtmlTextHelper.setHtmlText(
            holder.getTextView(ResourceIds.tvContent),
            item.extData,
            false,
            ColorCompat.getColor(ColorResources.darkColor2)
        )

        holder.getView(ResourceIds.send_btn).visible()
        // A row whose id was passed to addConversation shows tvSendRed instead of tvSend.
        if (sendData.contains(item.id)) {
            holder.getTextView(ResourceIds.tvSendRed).visible()
            holder.getTextView(ResourceIds.tvSend).gone()
        } else {
            holder.getTextView(ResourceIds.tvSendRed).gone()
            holder.getTextView(ResourceIds.tvSend).visible()
        }
        // Clicks on tvSend are reported through the base adapter's child-click listener rather
        // than handled here.
        holder.addOnChildClickListener(ResourceIds.tvSend)
    }

    /**
     * The layout id doubles as the view type, which onCreateViewHolder passes to
     * newBaseViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_fr_message
    }

    fun addConversation(item: Long) {
        sendData.add(item)
        onDataChanged()
    }
}
