/*
 * Shows an incoming chat message as an avatar, a nickname and a look control that opens the chat.
 * All four constructors inflate item_chat_message_come into this layout. The child views are
 * looked up lazily, and their first use in updateMessage comes after that inflation. Each call to
 * updateMessage rebinds the content and replaces the click handler of the look control.
 */
package com.velvera.live.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import app.im.ImApi

import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.entity.Message
import com.velvera.base.util.load
import com.velvera.live.R

class FadeInView : LinearLayout {
    /**
     * The lazy lookup resolves on first access, which only happens after the constructor has
     * inflated the layout.
     */
    private val imgHead by lazy {
        findViewById<ImageView>(R.id.imgHead)
    }
    private val tvName by lazy {
        findViewById<TextView>(R.id.tvName)
    }
    private val tvLook by lazy {
        findViewById<TextView>(R.id.tvLook)
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.item_chat_message_come, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.item_chat_message_come, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.item_chat_message_come, this)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.item_chat_message_come, this)
    }

    fun updateMessage(message: Message) {
        imgHead.load(message.headurl, R.mipmap.default_head)
        tvName.text = message.nickname
        // Captured here so the click handler uses this message's key even when it runs later.
        val chatKey = message.chatkey
        tvLook.setOnClickListener {
            ChatActivity.chat(context, chatKey, message.nickname)
            // The chat key is converted to an Int for the command call. The other numeric
            // arguments are fixed at 0.
            ImApi.getInstance().sendCommandWithParams("", chatKey.toInt(), 0, 0)
        }

    }
}
