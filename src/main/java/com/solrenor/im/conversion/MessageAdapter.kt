/*
 * The outer adapter supplies the header and the empty-state layout, and the inner Adapter draws
 * the rows. Chat rooms and conversations are kept in two separate lists, and setting either list
 * rebuilds the inner data as rooms followed by conversations. Header state (the title and the hint
 * switch) is kept here and redrawn by notifying item 0. Edit mode and the checked ids live in the
 * inner Adapter. Each change to the data, to edit mode or to the checked set calls onDataChanged,
 * so the rows and check boxes are bound again.
 */
package com.solrenor.im.conversion

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.chat.facade.HtmlTextHelper
import app.im.core.util.NotifySettingNavigator
import app.res.ColorResources
import app.res.R
import app.storage.PrefStore
import com.blankj.utilcode.util.ColorUtils
import com.solrenor.im.IMApp
import com.solrenor.lib.entity.ChatRoom
import com.solrenor.lib.entity.Conversation
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseRefreshAdapter
import com.velvera.base.util.newBaseViewHolder

/**
 * The messenger's chat list: a header (title, search bar, notification hint), then the chat rooms
 * and the conversations. In edit mode each row has a check box and the checked ids are collected.
 */
class MessageAdapter : BaseRefreshAdapter<MessageAdapter.Adapter>(Adapter()) {

    private var title: String? = null
    private var notifySetting = false
    /**
     * The two sources are held apart so that updating one keeps the other; a null input becomes an
     * empty list, so neither is ever null.
     */
    private var conversations: List<Conversation> = emptyList()
    private var chatRooms: List<ChatRoom> = emptyList()

    override fun getEmptyLayoutWhenNoData() = R.layout.layout_fr_no_message

    override fun getHeaderLayout() = R.layout.item_fr_message_header

    fun setConversations(list: List<Conversation>?) {
        conversations = list ?: emptyList()
        // Rooms always come before conversations: with 2 rooms and 3 conversations, positions 0-1
        // are rooms and 2-4 are conversations, and onBindViewHolder tells them apart by type.
        adapter.data = chatRooms + conversations
    }

    fun setChatRoomList(list: List<ChatRoom>?) {
        chatRooms = list ?: emptyList()
        adapter.data = chatRooms + conversations
    }

    fun setMessageTitle(title: String) {
        this.title = title
        // Item 0 is notified so the header is bound again with the new title.
        notifyItemChanged(0)
    }

    fun showNotifySetting(show: Boolean) {
        notifySetting = show
        notifyItemChanged(0)
    }

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder) {
        // A missing count counts as 0, and then the title shows without a number; with 5 unread
        // and the title "Chats" it reads "Chats(5)".
        val count = IMApp.unreadCount.value ?: 0
        // Without a title set through setMessageTitle, the messenger string is used.
        val text = title ?: holder.context.getString(R.string.messenger)
        holder.getTextView(R.id.tvMessageTitle).text = if (count > 0) "$text($count)" else text
        holder.getView(R.id.searchBar).setOnClickListener { SearchActivity.start(it.context) }
        holder.getView(R.id.notifySetting).visibility = if (notifySetting) View.VISIBLE else View.GONE
        holder.getView(R.id.notifyOpen).setOnClickListener {
            NotifySettingNavigator.openNotificationSetting(it.context)
        }
        holder.getView(R.id.notifyClose).setOnClickListener {
            // Closing the hint stores the SHOW_NOTIFY_SETTING flag, then hides the hint at once by
            // rebinding the header.
            PrefStore.put("SHOW_NOTIFY_SETTING", true)
            showNotifySetting(false)
        }
    }

    class Adapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

        /**
         * A mixed list of ChatRoom and Conversation items, in display order.
         */
        var data: List<Any>? = null
            set(value) {
                field = value
                onDataChanged()
            }

        var isEdit = false
            set(value) {
                field = value
                onDataChanged()
            }

        /**
         * The ids of the checked rows, holding room keys and conversation ids alike as Long.
         * Leaving edit mode does not empty it; only clearConversation does.
         */
        val conversationIdList = mutableListOf<Long>()

        /** Checks the row of this id, or unchecks it when it is checked already. */
        fun addConversationId(id: Number) {
            // remove returns false when the id is absent, so one call toggles it. Both sides use
            // Long because a boxed Int 5 is not equal to a stored 5L and would never be removed.
            if (!conversationIdList.remove(id.toLong())) {
                conversationIdList.add(id.toLong())
            }
            onDataChanged()
        }

        fun clearConversation() {
            conversationIdList.clear()
            onDataChanged()
        }

        override fun getItemCount() = data?.size ?: 0

        /**
         * Every row, room or conversation, uses the same layout.
         */
        override fun getItemViewType(position: Int) = R.layout.item_fr_message

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            newBaseViewHolder(parent, viewType, this)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // A position past the end of the data binds nothing.
            val item = data?.getOrNull(position) ?: return
            holder.setOnClickListener()
            holder.addOnChildClickListener(R.id.editCheckBox)
            val portrait = holder.getView(R.id.ivPortrait) as UserIconView
            val id: Long
            val unread: Int
            var mute = false
            var snap = false
            var readType = 0
            if (item is ChatRoom) {
                // The room key is turned into a Long so it can be matched against the checked ids;
                // the unread count for a room comes from IMApp, and null counts as 0.
                id = item.roomKey.toLong()
                unread = IMApp.getUnReadCount(id) ?: 0
                portrait.setIconUrl(item.pic)
                holder.getTextView(R.id.tvTitle).text = item.roomname
                holder.getTextView(R.id.tvTime).text = item.chatRoomTime
                val name = item.lastMsgName
                // With a sender name the preview reads "Sender: hello"; with a null or empty name
                // it shows only the content.
                holder.getTextView(R.id.tvContent).text =
                    if (name.isNullOrEmpty()) item.lastMsgContent else "$name: ${item.lastMsgContent}"
            } else {
                // Any item that is not a ChatRoom is cast here, so an item of another type throws
                // ClassCastException.
                val c = item as Conversation
                id = c.id
                unread = c.unreadCount
                mute = c.isMute
                snap = c.isSnap
                readType = c.msgReadType
                portrait.setIconUrls(c.iconUrls ?: emptyList<String>())
                portrait.showAnchor(c.isAnchor)
                holder.getTextView(R.id.tvTitle).text = c.conversationName
                holder.getTextView(R.id.tvTime).text = c.conversionTime
                // extData is rendered as HTML text in the dark colour, and null renders as empty
                // text.
                HtmlTextHelper.setHtmlText(holder.getTextView(R.id.tvContent), c.extData ?: "", false,
                    ColorUtils.getColor(ColorResources.darkColor2))
            }
            holder.getView(R.id.badge).visibility = if (unread > 0) View.VISIBLE else View.GONE
            // The badge is hidden at 0; counts above 99 are capped in the text, so 99 shows "99"
            // and 100 shows "99+".
            holder.getTextView(R.id.tvUnread).text = if (unread > 99) "99+" else unread.toString()
            holder.getView(R.id.imgMute).visibility = if (mute) View.VISIBLE else View.GONE
            holder.getView(R.id.imgSnapChat).visibility = if (snap) View.VISIBLE else View.GONE
            // 1: the peer has read one's last message, 2: not yet.
            val read = holder.getImageView(R.id.imgRead)
            // Any other value, including the 0 that every room keeps, hides the icon.
            read.visibility = if (readType == 1 || readType == 2) View.VISIBLE else View.GONE
            read.setImageResource(if (readType == 1) R.drawable.ic_read else R.drawable.ic_unread)
            val check = holder.getView(R.id.editCheckBox) as CheckBox
            check.visibility = if (isEdit) View.VISIBLE else View.GONE
            // The check state comes from the id list, not from the view, so a recycled row shows
            // the state of its own item.
            check.isChecked = conversationIdList.contains(id)
        }
    }
}
