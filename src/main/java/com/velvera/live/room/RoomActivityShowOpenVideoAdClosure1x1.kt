/*
 * Click handler that opens the server config's openad_url with ChatUtils.openLink, using the
 * clicked view's context.
 */
package com.velvera.live.room

import android.view.View

import app.chat.facade.ChatUtils

import com.velvera.live.entity.ServerConfig

class RoomActivityShowOpenVideoAdClosure1x1(private val config: ServerConfig) : View.OnClickListener {
    override fun onClick(view: View) {
        ChatUtils.openLink(view.context, config.openad_url)
    }
}
