/*
 * Resends a message once the user confirms an NAskDialog. On confirm, the old copy is removed from
 * MessageManager and ChatManagerKit, and its id and clientkey are cleared. Then either a new
 * message is built from the local file path (msgtype 15, 4, 3 or 2), or the same object is sent
 * again through MessageUtils. A file-based message with no message info or an empty path ends in a
 * file-not-exist toast instead.
 */
package com.solrenor.im.chat

import android.text.TextUtils
import app.im.R
import app.chat.facade.ChatManagerKit
import app.chat.facade.ChatUtils
import app.message.MessageUtils
import app.media.ThirdPartyInit
import app.media.ToastUtil
import com.solrenor.im.common.NAskDialog
import com.solrenor.lib.db.MessageManager
import com.solrenor.lib.entity.Message

class ChatActivitySendMessageAgainClosure(private val message: Message) : NAskDialog.Callback {

    override fun onNegative() {}

    override fun onPositive() {
        val id = message.id

        // The id is read before it is cleared below because both removals need the old value; the
        // `!!` throws if the message never had an id.
        MessageManager.getInstance().removeMessageById(id!!)
        ChatManagerKit.getInstance().deleteMessageById(message.chatkey, id)

        message.id = null
        message.clientkey = null
        // Each file-based branch returns right after creating the new message, so reaching the
        // toast at the end means the info or its path was missing.
        if (message.msgtype == 15) {
            val info = message.getMessageInfo()
            if (info != null && !TextUtils.isEmpty(info.path)) {
                ChatUtils.createFileMessage(
                    ThirdPartyInit.toUri(info.path)
                )
                return
            }
        } else if (message.msgtype == 4) {
            val info = message.getMessageInfo()
            if (info != null && !TextUtils.isEmpty(info.path)) {
                ChatUtils.createPictureMessage(
                    ThirdPartyInit.toUri(info.path)
                )
                return
            }
        } else if (message.msgtype == 3) {
            val info = message.getMessageInfo()
            if (info != null && !TextUtils.isEmpty(info.path)) {
                ChatUtils.createMediaMessage(
                    ThirdPartyInit.toUri(info.path),
                    info.time,
                    info.width,
                    info.height,
                    info.size
                )
                return
            }
        } else if (message.msgtype == 2) {
            val info = message.getMessageInfo()
            if (info != null && !TextUtils.isEmpty(info.path)) {
                ChatUtils.createVideoMessage(
                    ThirdPartyInit.toUri(info.path),
                    info.time
                )
                return
            }
        } else {
            // All other types resend the original object. Chat rooms come first; otherwise a
            // chatkey that fits in an Int goes to sendGroupMessage and any other chatkey to
            // sendPrivateMessage.
            val info = ChatManagerKit.getInstance().chatInfo
            if (info != null && info.isChatRoom) {
                MessageUtils.sendChatroomMessage(message)
            } else {
                if (ChatUtils.fitsInInt(message.chatkey)) {
                    MessageUtils.sendGroupMessage(message)
                } else {
                    MessageUtils.sendPrivateMessage(message)
                }
            }
            return
        }
        ToastUtil.show(R.string.fileNotExist)
    }

}
