/*
 * Click handler that, unless the room is not live, scrolls the chat to the bottom after a 200 ms
 * main-thread delay.
 */
package com.velvera.live.room.chat

import android.view.View
import app.im.TaskRunner

class ChatFragmentOnContentViewCreatedClosure2(private val fragment: ChatFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (fragment.notLiving()) {
            return
        }
        TaskRunner.getInstance().runOnMainThreadDelayed({ fragment.scrollToBottom() }, 200)
    }
}
