/*
 * Editor-action listener that, when the keyboard's Send action fires, posts the danmu input text
 * as a DanmuEvent on the default EventBus and clears the field.
 */
package com.velvera.live.room

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.velvera.live.event.DanmuEvent
import com.velvera.player.VideoPlayer

import org.greenrobot.eventbus.EventBus

class RoomActivityOnCreateClosure6x12(private val player: VideoPlayer) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_SEND) {
            EventBus.getDefault().post(DanmuEvent().apply {
                this.content = player.editDanmu.text.toString()
            })
            player.editDanmu.setText("")
        }
        // Returns true for every action, not only Send, so each editor action is reported as
        // consumed.
        return true
    }
}
