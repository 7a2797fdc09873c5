/*
 * Builds an observer that adds each incoming message to the fragment's list and adds the welcome
 * message. It scrolls to the bottom only when checkIfScrollToBottom allows it, and calls
 * userLookOrSend for the user's own messages while logged in.
 */
package com.velvera.live.room.chat

import androidx.lifecycle.Observer
import com.solrenor.lib.entity.Message
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.User
import com.velvera.live.room.RoomActivity

class ChatFragmentMessageObserverClosure2(private val fragment: ChatFragment) : () -> Observer<Message> {

    override fun invoke(): Observer<Message> {
        return Observer { message ->
            fragment.messageAdapter.addMessage(message)
            fragment.addWelMessage()
            if (fragment.checkIfScrollToBottom()) {
                fragment.scrollToBottom()
            }
            if (message?.isSelf!! && User.INSTANCE.isLogin()) {
                fragment.viewModel.userLookOrSend()
            }

            //弹幕消息
            if (message.msgtype == 1) {
                // Type 1 content passes through secretContent and appears as bullet chat only when
                // the host activity is a RoomActivity; otherwise the as? cast yields null and it
                // is skipped.
                var content = GlobalViewModel.secretContent(message.content)
                (fragment.activity as? RoomActivity)?.showBulletChat(content)
            }
        }
    }
}
