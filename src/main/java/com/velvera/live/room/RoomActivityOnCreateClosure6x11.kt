/*
 * Click handler that posts the danmu input's text as a DanmuEvent on the default EventBus and then
 * clears the input.
 */
package com.velvera.live.room

import android.view.View

import com.velvera.live.event.DanmuEvent
import com.velvera.player.VideoPlayer

import org.greenrobot.eventbus.EventBus

class RoomActivityOnCreateClosure6x11(private val player: VideoPlayer) : View.OnClickListener {
    override fun onClick(view: View?) {
        EventBus.getDefault().post(DanmuEvent().apply {
            this.content = player.editDanmu.text.toString()
        })
        // Cleared only after posting, because the text has already been copied into the event; an
        // empty input is still posted.
        player.editDanmu.setText("")
    }
}
