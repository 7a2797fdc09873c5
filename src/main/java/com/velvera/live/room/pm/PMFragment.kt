/*
 * Shows a chat screen for one conversation, built from the chat id, nickname and JSON list of
 * preset messages that newInstance packs into the arguments and the lazy properties read back.
 * onContentViewCreated posts a ChatEvent, hides the title bar, registers for EventBus and calls
 * initChat, and onResume calls initChat again, then inserts the preset messages after 1000 ms.
 * initChat points the chat layout at this chat and installs listeners on shared singletons that
 * route screenshots, user long-presses, resend taps and reply taps back into this fragment. A
 * ClosePlay event detaches the chat, and onDestroy drops the screenshot listener only if it is
 * still this fragment's.
 */
package com.velvera.live.room.pm

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.solrenor.im.chat.ATSelectUserActivity
import com.solrenor.im.chat.action.ActionUtil
import com.solrenor.im.common.NAskDialog
import app.im.ImApi
import app.im.TaskRunner
import com.solrenor.lib.data.ChatInfo
import com.solrenor.lib.data.UserData
import com.solrenor.lib.db.MessageManager
import com.solrenor.lib.entity.Message
import com.solrenor.lib.event.ChatEvent
import app.chat.facade.ChatManagerKit
import app.chat.facade.ChatUtils
import app.message.MessageUtils
import com.solrenor.lib.ui.InputLayout
import com.solrenor.lib.ui.action.ActionManager
import com.solrenor.lib.ui.action.MessageAction
import com.solrenor.lib.ui.action.ReplyClickListener
import com.solrenor.lib.ui.action.StatusClickListener
import com.solrenor.lib.ui.action.UserLongClickAction
import com.solrenor.lib.ui.action.UserLongClickListener
import app.storage.DraftStore
import app.media.MessageFactory
import app.media.ScreenshotWatcher
import app.media.ThirdPartyInit
import app.media.ToastUtil
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.gone
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.entity.AutomaticallyData
import com.velvera.live.event.ClosePlay
import com.velvera.live.networks.JsonUtil
import kotlinx.android.synthetic.main.fragment_single_chat.view.chatLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class PMFragment : BaseFragment<DefaultViewModel>() {

    /**
     * Parsed from the JSON string newInstance stores, because a Bundle holds no object lists. The
     * type is nullable and addEmptyMessage checks it before use.
     */
    private val automaticallyData: List<AutomaticallyData>? by lazy { JsonUtil.stringToList(arguments?.getString("automaticallyData"), AutomaticallyData::class.java) }

    // Inserts the preset messages passed in the arguments into the chat as received messages
    private fun addEmptyMessage() {
        if (!automaticallyData.isNullOrEmpty()) {
            val messages: MutableList<Message> = ArrayList()
            for (automaticallyData in automaticallyData!!) {
                val message = MessageFactory.fromContent(automaticallyData.content)
                message.msgtype = (automaticallyData.type)
                // Message time is in whole seconds: 12,345 ms gives 12.
                message.msgtime = (System.currentTimeMillis() / 1000)
                message.isSelf = (false)
                message.clientkey = ("auto_" + System.currentTimeMillis())
                message.id = (System.currentTimeMillis())
                // The sender uid comes from ChatUtils.toIntFromLongs(chatId, UserData.getUid()),
                // and isSelf is false, so each preset message is shown as received.
                message.uid = (ChatUtils.toIntFromLongs(chatId, UserData.getUid()))
                messages.add(message)
            }
            ChatManagerKit.getInstance().initMessages(messages)
        }
    }

    private var shotListener: ScreenshotWatcher.OnShotListener? = null

    /**
     * Falls back to 0 when there are no arguments. Bundle.getLong also returns 0 for a missing
     * key.
     */
    private val chatId: Long by lazy { arguments?.getLong("chatId") ?: 0L }

    /**
     * A null nickname passed to newInstance reads back as null here and is replaced by the
     * conversation string resource.
     */
    private val nickname: String by lazy { arguments?.getString("nickname") ?: getString(com.solrenor.R.string.conversation) }

    private fun initChat() {
        // Called from both onContentViewCreated and onResume, so the view setup and listener
        // registration run repeatedly; the singleton listeners, the screenshot one too, are
        // replaced.
        view!!.chatLayout.initDefault()
        view!!.chatLayout.setChatInfo(ChatInfo(chatId, false, nickname, false))
        ActionUtil.initAction(activity)

        view!!.chatLayout.getInputLayout().disableSendFileAction(true)

        MessageUtils.requestGetScreenshot(chatId)
        // On a screenshot, sends a message of type 10006 to this chat
        ScreenshotWatcher.getInstance().addOnShotListener(object : ScreenshotWatcher.OnShotListener {
            // Runs on every screenshot while this listener stays registered; onDestroy removes it
            // unless another chat has set its own since.
            override fun onShot(screenshotPath: String?) {
                // The message is sent only when ImApi.isDeleted(chatId) returns true; otherwise
                // the screenshot is ignored.
                if (ImApi.getInstance().isDeleted(chatId)) {
                    val message = MessageFactory.createMessage(10006, MessageFactory.createUserInfo(UserData.getUid(), 0), chatId)
                    // Chats whose id passes ChatUtils.fitsInInt are sent as group messages, all
                    // others as private messages. The same test gates member selection below.
                    if (ChatUtils.fitsInInt(chatId)) {
                        MessageUtils.sendGroupMessage(message)
                    } else {
                        MessageUtils.sendPrivateMessage(message)
                    }
                }
            }
        }.also { shotListener = it })

        view!!.chatLayout.getInputLayout().setStartActivityListener(object : InputLayout.onStartActivityListener {

            override fun handleStartGroupLiveActivity(): Boolean {
                return false
            }

            override fun onStartGroupMemberSelectActivity() {
                if (ChatUtils.fitsInInt(chatId)) {
                    // Request code 998 opens the member picker for this chat. The cast throws if
                    // the host activity is not an AppCompatActivity.
                    ATSelectUserActivity.start(activity as AppCompatActivity, 998, chatId)
                }
            }
        })

        // A long-press on a user inserts an @mention for that uid through showAt.
        UserLongClickAction.getInstance().setUserLongClickListener(object : UserLongClickListener {
            override fun onClickUser(sender: View?, uid: Int) {
                showAt(uid)
            }
        })

        MessageAction.getInstance().setStatusClickListener(object : StatusClickListener {
            override fun sendMessageAgain(message: Message?) {
                // Throws if the singleton passes a null message.
                this@PMFragment.sendMessageAgain(message!!)
            }
        })

        ActionManager.getInstance().setReplyClickListener(object : ReplyClickListener {
            override fun onReplyClick(messageReply: Message) {
                showReply(messageReply)
            }
        })
    }

    /**
     * Confirm-to-resend: negative does nothing, and positive removes the failed copy from both
     * MessageManager and ChatManagerKit, then sends it again.
     */
    private fun sendMessageAgain(message: Message) {
        NAskDialog.show(context!!, getString(com.solrenor.R.string.ask_title_unsubscribe_anchor), getString(com.solrenor.R.string.reSendMessage), object : NAskDialog.Callback {
            override fun onNegative() {

            }

            override fun onPositive() {
                MessageManager.getInstance().removeMessageById(message.id)
                ChatManagerKit.getInstance().deleteMessageById(message.chatkey, message.id)
                // Clearing id and clientkey makes the message go out as a new one rather than an
                // update of the removed one.
                message.id = null
                message.clientkey = null
                // Types 15, 4, 3 and 2 are rebuilt from their local path by the matching ChatUtils
                // factory. If the path is empty they skip the return and reach the fileNotExist
                // toast; for example, a type 4 message with an empty path shows the toast.
                if (message.msgtype == 15) {
                    val messageInfo = message.getMessageInfo()
                    if (!TextUtils.isEmpty(messageInfo!!.path)) {
                        ChatUtils.createFileMessage(ThirdPartyInit.toUri(messageInfo.path))
                        return
                    }
                } else if (message.msgtype == 4) {
                    val messageInfo = message.getMessageInfo()
                    if (messageInfo != null && !TextUtils.isEmpty(messageInfo.path)) {
                        ChatUtils.createPictureMessage(ThirdPartyInit.toUri(messageInfo.path))
                        return
                    }
                } else if (message.msgtype == 3) {
                    val messageInfo = message.getMessageInfo()
                    if (messageInfo != null && !TextUtils.isEmpty(messageInfo.path)) {
                        ChatUtils.createMediaMessage(ThirdPartyInit.toUri(messageInfo.path), messageInfo.time, messageInfo.width, messageInfo.height, messageInfo.size)
                        return
                    }
                } else if (message.msgtype == 2) {
                    val messageInfo = message.getMessageInfo()
                    if (messageInfo != null && !TextUtils.isEmpty(messageInfo.path)) {
                        ChatUtils.createVideoMessage(ThirdPartyInit.toUri(messageInfo.path), messageInfo.time)
                        return
                    }
                } else {
                    // Every other type is resent unchanged. The chat-room check reads
                    // ChatManagerKit's current chatInfo, while the group-or-private choice uses
                    // the message's own chatkey.
                    val info: ChatInfo? = ChatManagerKit.getInstance().chatInfo
                    if (info != null && info.isChatRoom) {
                        MessageUtils.sendChatroomMessage(message)
                    } else if (ChatUtils.fitsInInt(message.chatkey)) {
                        MessageUtils.sendGroupMessage(message)
                    } else {
                        MessageUtils.sendPrivateMessage(message)
                    }
                    return
                }
                ToastUtil.showMessage(com.solrenor.R.string.fileNotExist)
            }
        })
    }

    private fun showAt(uid: Int) {
        val user = ImApi.getInstance().getUser(uid.toLong())
        if (user != null) {
            // A name from getNameByType wins and is also stored as the user's alias; an empty or
            // null result falls back to the user's nickName. An unknown uid does nothing.
            var nickName = ImApi.getInstance().getNameByType(uid)
            if (nickName == null || nickName.isEmpty()) {
                nickName = user.nickName
            } else {
                user.alias = nickName
            }
            ChatManagerKit.getInstance().addUser(user)
            val inputPanel = view!!.chatLayout.getInputLayout()
            // The trailing space ends the mention so typing continues after it.
            inputPanel.getInputText().append("@$nickName ")
            // Showing the keyboard is delayed 200 ms, as in showReply.
            TaskRunner.getInstance().runOnMainThreadDelayed({ view!!.chatLayout.getInputLayout().showSoftInput() }, 200)
        }
    }

    private fun showDraft() {
        val draft = DraftStore.getDraft(chatId)
        if (draft != null && draft.length > 0) {
            val inputPanel = view!!.chatLayout.getInputLayout()
            inputPanel.getInputText().append(draft)
            TaskRunner.getInstance().runOnMainThreadDelayed({ view!!.chatLayout.getInputLayout().showSoftInput() }, 200)
        }
    }

    private fun showReply(messageReply: Message) {
        // The reply's nickname is replaced by what ImApi.setPairValue returns for the sender uid
        // and this chat.
        messageReply.nickname = ImApi.getInstance().setPairValue(messageReply.uid, chatId)
        view!!.chatLayout.getInputLayout().reply = messageReply
        // After the reply is attached to the input, the text input is reset before the keyboard is
        // shown.
        view!!.chatLayout.getInputLayout().resetTextInput()
        TaskRunner.getInstance().runOnMainThreadDelayed({ view!!.chatLayout.getInputLayout().showSoftInput() }, 200)
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_single_chat
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // Posts the shared ChatEvent instance before this fragment registers, and the fragment has
        // no handler for that event.
        EventBus.getDefault().post(ChatEvent.getInstance())
        this.view!!.chatLayout.titleBar.gone()
        // Registered here and unregistered in onDestroyView, because the handler reads view!!.
        EventBus.getDefault().register(this)
        initChat()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity check: if another chat has set its own listener since, that listener stays in
        // place.
        if (ScreenshotWatcher.getInstance().listener === shotListener) ScreenshotWatcher.getInstance().setListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread for each ClosePlay event while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventClose(event: ClosePlay) {

        // Setting a null chat info detaches the layout from this chat. DraftStore.clear() is then
        // called with no chat id, and ImApi.markDone is called for this chat.
        view!!.chatLayout.setChatInfo(null)
        DraftStore.clear()
        ImApi.getInstance().markDone(chatId)
    }

    override fun onResume() {
        super.onResume()
        initChat()
        // Preset messages are inserted 1000 ms after each resume, not only the first one.
        TaskRunner.getInstance().runOnMainThreadDelayed({ addEmptyMessage() }, 1000)

    }

    companion object {
        /**
         * The arguments hold the chat id, the nickname, which may be null, and the preset list as
         * a JSON string. The lazy properties above read them back.
         */
        fun newInstance(chatId: Long, nickname: String?, automaticallyData: List<AutomaticallyData>?): PMFragment {
            val args = Bundle()
            val fragment = PMFragment()
            args.putLong("chatId", chatId)
            args.putString("nickname", nickname)
            args.putString("automaticallyData", JsonUtil.objectToString(automaticallyData))
            fragment.arguments = args
            return fragment
        }
    }


}
