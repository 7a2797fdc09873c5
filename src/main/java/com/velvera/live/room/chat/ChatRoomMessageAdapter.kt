/*
 * Chat room list adapter that picks a row layout by message type and fills it. Ordinary rows get a
 * VIP or admin badge and a name-prefixed body from handlerEmojiText, and link detection may then
 * pass the text view to ChatUtils. Ad rows are parsed from the message content, and marquee rows
 * from JSON into a ChatWelLayout.
 */
package com.velvera.live.room.chat

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import app.base.common.util.ColorCompat
import app.res.ColorResources
import app.chat.facade.ChatUtils
import app.chat.facade.HtmlTextHelper
import app.upload.GsonProvider
import com.solrenor.lib.entity.EntityUtil
import com.solrenor.lib.entity.Message
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.SpannableBuilder
import com.velvera.base.util.gone
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.MarqueeText
import com.velvera.live.entity.ServerConfig
import java.util.regex.Pattern

class ChatRoomMessageAdapter : MessageAdapter() {

    interface Callback {
        fun saveToGallery(url: String?, isVideo: Boolean)
    }

    var callback: Callback? = null

    /**
     * Appends a local tip row to data at construction. Its default text puts the app name in place
     * of %s in chat_sys_tip, and a non-empty chatroom_content from the current server config
     * overrides it. A null config keeps the default.
     */
    init {
        val student = Message()
        student.msgtype = 1000000
        student.content = getString(R.string.chat_sys_tip).replace("%s", getString(R.string.app_name))
        (GlobalViewModel.serverConfig.value as ServerConfig?)?.let {
            if (!it.chatroom_content.isNullOrEmpty()) student.content = it.chatroom_content
        }
        data.add(student)
    }

    class Span(val text: String, val bitmap: Bitmap? = null)

    /**
     * Produces '<name>: ' in the 12sp name colour, followed by the content pieces. For example,
     * 'hi[smile]!' with a known [smile] gives the spans 'hi', '[smile]' with its bitmap, and '!'.
     * Bracket codes with no bitmap stay inside the surrounding plain text because lastEnd is not
     * moved past them. Only plain spans go through secretContent.
     */
    private fun handlerEmojiText(textView: TextView, content: String?, name: String, @ColorInt nameColor: Int) {
        /**
         * Null or empty content is set as it is, with no name prefix.
         */
        if (content.isNullOrEmpty()) {
            textView.text = content
            return
        }
        val list = mutableListOf<Span>()
        /**
         * Matches the shortest run of non-whitespace characters between square brackets.
         */
        val pattern = Pattern.compile("\\[(\\S+?)\\]")
        val matcher = pattern.matcher(content)
        var lastEnd = 0
        while (matcher.find()) {
            HtmlTextHelper.getEmojiBitmap(matcher.group())?.let {
                val start = matcher.start()
                val end = matcher.end()
                // Emits the text between the previous emoji and this one; this is skipped when the
                // two emojis are adjacent.
                if (lastEnd < start) {
                    list.add(Span(content.substring(lastEnd, start)))
                }
                list.add(Span(content.substring(start, end), it))
                lastEnd = end
            }
        }
        /**
         * Emits the trailing text, or the whole content when no emoji resolved.
         */
        if (lastEnd < content.length) {
            list.add(Span(content.substring(lastEnd)))
        }
        val builder = SpannableBuilder.newInstance()
        if (name.isNotEmpty()) {
            builder.appendText(R.dimen.sp12, nameColor, "$name: ")
        }
        for (span in list) {
            if (span.bitmap == null) {
                builder.appendText(GlobalViewModel.secretContent(span.text))
            } else {
                builder.appendBitmap(span.text, span.bitmap)
            }
        }
        textView.text = builder.getResult()
    }

    /**
     * After history loads, marks that there is no more to page in and redraws the whole list.
     */
    override fun addHistory(messages: List<Message>) {
        super.addHistory(messages)
        setHasMore(false)
        notifyDataSetChanged()
    }

    /**
     * Types 19 and 10012 get the two ad layouts; every other type, including the tip row, uses the
     * message layout. The layout id is the view type that onBindViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        val msg = data?.get(position)
        return if (msg?.msgtype == 19) {
            R.layout.item_chat_room_ad
        } else if (msg?.msgtype == 10012) {
            R.layout.item_chat_room_ad_hy
        } else {
            R.layout.item_chat_room_message
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        val message = data.getOrNull(position) ?: return
        when (holder.itemViewType) {
            R.layout.item_chat_room_message_system -> {
                holder.setOnLongClickListener()
                val text = ""
                holder.getTextView(R.id.tvContent).text = text
            }

            R.layout.item_chat_room_message -> {
                holder.setOnLongClickListener()
                holder.setOnClickListener()
                holder.getTextView(R.id.tvName).gone()
                val itemLayout = holder.getView(R.id.itemMessage)
                val iv = holder.getImageView(R.id.icVip)
                val tv = holder.getTextView(R.id.tvMessage)
                val layout = holder.getView(R.id.cardLayout)
                val cardView = layout as CardView
                iv.visible()
                // Cuts the nickname on the message object itself, so the 8-character name is what
                // later binds see.
                if (message.nickname.length > 8) {
                    message.nickname = message.nickname.substring(0, 8)
                }
                // vipLevel 0 to 5 each have a badge; any other value, including a negative one,
                // uses level 5's badge.
                val vipPic = when (message.vipLevel) {
                    0 -> R.mipmap.ic_vip_room_0
                    1 -> R.mipmap.ic_vip_1
                    2 -> R.mipmap.ic_vip_2
                    3 -> R.mipmap.ic_vip_3
                    4 -> R.mipmap.ic_vip_4
                    5 -> R.mipmap.ic_vip_5
                    else -> R.mipmap.ic_vip_5
                }
                var nameColor = R.color._007EFF
                iv.setImageResource(vipPic)
                // isAdmin 2 and 1 override the VIP badge and the name colour; other values keep
                // both.
                if (message.isAdmin == 2) {
                    iv.setImageResource(R.mipmap.ic_vip_room_7)
                    nameColor = R.color._F3703B
                } else if (message.isAdmin == 1) {
                    iv.setImageResource(R.mipmap.ic_vip_room_6)
                    nameColor = R.color._F3703B
                }
                val lp: LinearLayout.LayoutParams
                // The tip row from init shows no badge and small grey text on a grey card. Its
                // text is set directly, with no name prefix and no emoji handling.
                if (message.msgtype == 1000000) {
                    iv.gone()
                    tv.text = message.content
                    tv.textSize = 10f
                    tv.setTextColor(ColorCompat.getColor(R.color._878787))
                    cardView.setCardBackgroundColor(getColor(R.color._EAEAEA))
                    getDimen(R.dimen.dp8).let { tv.setPadding(it, it, it, it) }
                    lp = itemLayout.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, getDimen(R.dimen.dp10), 0, getDimen(R.dimen.dp4))
                } else {
                    // Type 22 content is unwrapped to its channel message and rewritten in place
                    // as type 1, so later binds skip this step. When parsing gives null, the raw
                    // content is kept.
                    if (message.msgtype == 22) {
                        val messageChannel = EntityUtil.getChannelMessage(message.content)
                        if (messageChannel != null) {
                            message.content = messageChannel.content
                            message.msgtype = 1
                        }
                    }
                    tv.textSize = 12f
                    handlerEmojiText(tv, message.content, message.nickname, nameColor)
                    cardView.setCardBackgroundColor(getColor(R.color.white))
                    cardView.setPadding(0, 0, 0, 0)
                    getDimen(R.dimen.dp4).let { tv.setPadding(it, it, it, it) }
                    tv.setTextColor(ColorCompat.getColor(R.color._0D0D0D))
                    lp = itemLayout.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, 0, 0, getDimen(R.dimen.dp4))
                }
                // lp is the item's own params object changed in place; assigning it back makes the
                // view apply the new margins.
                itemLayout.layoutParams = lp
                // This runs on both branches, including the tip row, and after the text above is
                // set, so any change ChatUtils makes to tv comes last.
                val linkContent = message.content?.let { GlobalViewModel.secretContent(it) }
                val linkUrls = ChatUtils.extractLinks(linkContent)
                if (linkUrls.size > 0) {
                    val linkColor = ColorCompat.getColor(ColorResources._007EFF)
                    ChatUtils.setLinkTextWithPrefix(
                        tv, message.nickname, linkContent, linkUrls, nameColor, linkColor
                    )
                }
            }
            R.layout.item_chat_room_ad -> {
                holder.setOnClickListener()
                // When the content does not parse as an ad, the row keeps whatever it showed at
                // its last bind.
                val ad = EntityUtil.getAdMessage(message.content) ?: return
                val imageView = holder.getImageView(R.id.imgAd)
                imageView.load(ad.img)
                holder.getTextView(R.id.tvName).text = ad.title
                holder.getTextView(R.id.tvContent).text = ad.content
            }
            R.layout.item_chat_room_ad_hy -> {
                // An empty room_ad_title hides the whole marquee layout.
                val text = GsonProvider.getGson().fromJson(message.content, MarqueeText::class.java)
                val startMarquee = holder.getView(R.id.welLayout) as ChatWelLayout;
                if (text.room_ad_title.length > 0) {
                    startMarquee.visible()
                    startMarquee.setTitle(text.room_ad_title)
                    startMarquee.setData(text.room_ad_data)
                } else {
                    startMarquee.gone()
                }
            }
        }
    }
}
