/*
 * Binds message search results into rows that show an avatar, a display name, matched content and
 * a time. Assigning data calls onDataChanged to refresh the list. Assigning keyword does not
 * refresh anything, so rows only pick up a new keyword on their next bind.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup

import app.im.R
import app.chat.facade.ChatUtils

import com.solrenor.lib.db.GroupMananger
import com.solrenor.lib.entity.Message
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder

class SearchChatLogAdapter :
        BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<Message>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    var keyword: String? = null

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.run {
            holder.getImageView(R.id.ivPortrait).loadRound(headurl, R.drawable.default_head)
            var name = nickname
            // A non-empty group-specific show name for this sender in this chat replaces the
            // message nickname.
            val showName = GroupMananger.getInstance().getGroupShowName(chatkey, uid)
            if (!showName.isNullOrEmpty()) {
                name = showName
            }
            holder.getTextView(R.id.tvNickName).apply {
                text = name
            }
            // When keyword equals this literal, the row shows the attachment's filename instead of
            // highlighted content, and it sets no text when messageInfo is null.
            if ("文件" == keyword) {
                messageInfo?.run {
                    holder.getTextView(R.id.tvContent).setText(filename)
                }
            } else {
                holder.getTextView(R.id.tvContent).run {
                    ChatUtils.highlightKeyword(this, content, keyword)
                }
            }
            // msgtime is multiplied by 1000 before formatting, so a msgtime of 60 becomes 60000.
            holder.getTextView(R.id.tvTime).setText(
                    TimeUtil.format(msgtime * 1000, "MM/dd HH:mm")
            )
            holder.setOnClickListener()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_search_chat_log, this)
    }
}
