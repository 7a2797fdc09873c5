/*
 * Shows one conversation screen for a private chat, a group or a chat room, all keyed by a Long
 * chatId carried in intent extras. The companion's chat() builds those extras and first finishes
 * whichever instance onCreate last stored in chatActivity. onCreate wires the chat layout, input
 * callbacks, a screenshot listener and EventBus registration, and onDestroy unregisters, clears
 * drafts and resets the chat info. The input helpers (showAt, showDraft, showReply,
 * onActivityResult) all write into the one shared input field and then open the soft keyboard
 * after 200 ms. EventBus subscribers update the title or notice, scroll to a message or close the
 * screen.
 */
package com.solrenor.im.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.res.ColorResources
import app.res.R
import app.im.ImApi
import app.im.TaskRunner
import app.chat.facade.ChatManagerKit
import app.chat.facade.ChatUtils
import app.message.MessageUtils
import app.storage.DraftStore
import app.media.MessageFactory
import app.media.ScreenshotWatcher
import com.blankj.utilcode.util.PermissionUtils
import com.solrenor.im.IMApp
import com.solrenor.im.chat.action.ActionUtil
import com.solrenor.im.common.NAskDialog
import com.solrenor.im.detail.ChatDetailActivity
import com.solrenor.im.groupdetail.ChatGroupDetailActivity
import com.solrenor.im.groupdetail.ChatRoomDetailActivity
import com.solrenor.im.util.TextViewSuffixWrapper
import com.solrenor.lib.data.ChatInfo
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.Message
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ChatEvent
import com.solrenor.lib.event.CreateGroupEvent
import com.solrenor.lib.event.GroupChangeInfoEvent
import com.solrenor.lib.event.GroupDelMemberEvent
import com.solrenor.lib.event.GroupNotice
import com.solrenor.lib.event.JumpToMessageEvent
import com.solrenor.lib.event.NetEvent
import com.solrenor.lib.ui.InputLayout
import com.solrenor.lib.ui.action.ActionManager
import com.solrenor.lib.ui.action.MessageAction
import com.solrenor.lib.ui.action.ReplyClickListener
import com.solrenor.lib.ui.action.StatusClickListener
import com.solrenor.lib.ui.action.UserLongClickAction
import com.solrenor.lib.ui.action.UserLongClickListener
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.gone
import com.velvera.base.vm.DefaultViewModel
import kotlinx.android.synthetic.main.activity_single_chat.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatActivity : BaseTitleBarActivity<DefaultViewModel>() {
    /**
     * Read lazily from the intent on first use and defaults to 0 when the extra is absent; every
     * other field and call in the class keys off this id.
     */
    private val chatId: Long by lazy { intent.getLongExtra("chatId", 0L) }
    /**
     * chat() sets this extra from ChatUtils.fitsInInt(chatId), so a group here is any id that fits
     * in an Int.
     */
    private val isGroup: Boolean by lazy { intent.getBooleanExtra("isGroup", false) }
    private val nickname: String? by lazy { intent.getStringExtra("nickname") }

    private val isChatRoom: Boolean by lazy { intent.getBooleanExtra("isChatRoom", false) }

    /**
     * Defaults to true; when false, onCreate skips initMore and the title bar gets no avatar
     * button.
     */
    private val showMore: Boolean by lazy { intent.getBooleanExtra("showMore", true) }

    /**
     * Set on the first onResume so the runtime permission request runs once per activity instance,
     * not on every return to the screen.
     */
    var isPermission = false

    /**
     * Held only so onDestroy can check by identity whether the watcher still holds this activity's
     * listener.
     */
    private var shotListener: ScreenshotWatcher.OnShotListener? = null

    /**
     * Adds an avatar button to the title bar that opens a detail screen matching the chat type.
     * The avatar comes from the conversation's icon URLs if one exists, otherwise from the
     * friend's head URL for a private chat, otherwise from the group head URL list.
     */
    private fun initMore() {
        val moreView = ChatMoreView(this)
        moreView.setOnClickListener {
            if (isChatRoom) {
                // isChatRoom is tested before isGroup, so a chat room opens the room details even
                // when isGroup is also true.
                ChatRoomDetailActivity.Companion().start(this, chatId)
            } else if (isGroup) {
                ChatGroupDetailActivity.chat(this, chatId, nickname)
            } else {
                // The second argument is the same uid derived below to find the friend, from
                // chatId and the current user's uid.
                ChatDetailActivity.Companion().start(this, chatId, ChatUtils.toIntFromLongs(
                    chatId, UserData.getUid()).toLong())
            }
        }
        val conversation = ImApi.getInstance().getConversation2(chatId)
        if (conversation != null) {
            moreView.setHeadUrls(conversation.iconUrls)
        } else if (!isGroup) {
            // With no conversation cached, the friend's uid is derived from chatId and the own
            // uid; if that user is not cached either, the button keeps no avatar.
            val afriendUid = ChatUtils.toIntFromLongs(chatId, UserData.getUid())
            val user = ImApi.getInstance().getUser(afriendUid.toLong())
            if (user != null) {
                moreView.setHeadUrl(user.headUrl)
                moreView.setAnchor(user.isAnchor)
            }
        } else {
            val urlList = IMApp.getGroupHeadUrl(chatId, isChatRoom)
            // A null or empty list leaves the button's default look.
            if (urlList?.isNotEmpty() == true) {
                moreView.setHeadUrls(urlList)
            }
        }
        titleBar.addCustomMenu(moreView)
    }

    /**
     * Asks for confirmation before a failed message is sent again; the dialog's result is handled
     * by ChatActivitySendMessageAgainClosure, which gets the message.
     */
    private fun sendMessageAgain(message: Message) {
        val title = getString(R.string.ask_title_unsubscribe_anchor)
        val text = getString(R.string.reSendMessage)
        NAskDialog.show(this, title, text,
            ChatActivitySendMessageAgainClosure(message))
    }

    private fun showAt(uid: Int) {
        var user = ImApi.getInstance().getUser(uid.toLong())
        if (user != null) {
            var nameByType = ImApi.getInstance().getNameByType(uid)
            if (TextUtils.isEmpty(nameByType)) {
                nameByType = user.nickName
            } else {
                user.alias = nameByType
            }
            ChatManagerKit.getInstance().addUser(user)
            val inputLayout = chatLayout.inputLayout
            inputLayout.inputText.append("@$nameByType ")
            TaskRunner.getInstance().runOnMainThreadDelayed({
                chatLayout.inputLayout.showSoftInput()
            }, 200)
        }
    }

    /**
     * Restores a saved draft for this chat; a null or empty draft leaves the input empty and the
     * keyboard closed.
     */
    private fun showDraft() {
        val draft = DraftStore.getDraft(chatId)
        if (draft != null && draft.isNotEmpty()) {
            val inputLayout = chatLayout.inputLayout
            inputLayout.inputText.append(draft)
            TaskRunner.getInstance().runOnMainThreadDelayed({
                chatLayout.inputLayout.showSoftInput()
            }, 200)
        }
    }

    /**
     * The name from setPairValue is stored on the message before setReply, so the reply preview
     * shows that name.
     */
    private fun showReply(message: Message) {
        val nickname = ImApi.getInstance().setPairValue(message.uid, chatId)
        message.nickname = nickname
        chatLayout.inputLayout.setReply(message)
        chatLayout.inputLayout.resetTextInput()
        TaskRunner.getInstance().runOnMainThreadDelayed({
            chatLayout.inputLayout.showSoftInput()
        }, 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999 is passed on to ActionUtil; 998 is the result of ATSelectUserActivity started from
        // onStartGroupMemberSelectActivity, and a 998 result with null data is ignored.
        if (requestCode == 999) {
            ActionUtil.handleActionActionResult(requestCode, resultCode, data)
        } else if (requestCode == 998 && data != null) {
            val stopLook = data.getIntExtra("atAll", 0)
            val userId = data.getIntExtra("uid", 0)
            // An atAll extra of 0 means one member was picked; if that uid is not cached the
            // method returns before the keyboard is opened.
            if (stopLook == 0) {
                val user = ImApi.getInstance().getUser(userId.toLong()) ?: return
                var nameByType = ImApi.getInstance().getNameByType(userId)
                if (TextUtils.isEmpty(nameByType)) {
                    nameByType = user.nickName
                } else {
                    user.alias = nameByType
                }
                ChatManagerKit.getInstance().addUser(user)
                val inputLayout = chatLayout.inputLayout
                inputLayout.inputText.append("$nameByType ")
            } else {
                val atAllName = getString(R.string.allUser)
                // For "everyone", a User with id 0 and nickname "@" plus the localized label is
                // registered, so ChatManagerKit tracks it like a real member.
                val user = User()
                user.id = 0
                user.nickName = "@$atAllName"
                ChatManagerKit.getInstance().addUser(user)
                val inputLayout = chatLayout.inputLayout
                inputLayout.inputText.append("$atAllName ")
            }
            TaskRunner.getInstance().runOnMainThreadDelayed({
                chatLayout.inputLayout.showSoftInput()
            }, 200)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so the chat info is cleared even though the activity is already
        // finishing.
        chatLayout.setChatInfo(null)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_chat)
        // Stored so the next chat() call can finish this instance before opening another one.
        chatActivity = this
        EventBus.getDefault().post(ChatEvent.getInstance())
        // Falls back to the generic conversation title when the nickname is null or empty.
        setTitle(if (nickname.isNullOrEmpty()) getString(R.string.conversation) else nickname)
        chatLayout.initDefault()
        chatLayout.setChatInfo(ChatInfo(chatId, isGroup, nickname, isChatRoom))
        ActionUtil.initAction(this)
        // The layout's own title bar is hidden; the activity's titleBar shows the title and the
        // avatar button.
        gone(chatLayout.titleBar)
        if (showMore) {
            initMore()
        }
        chatLayout.inputLayout.disableSendFileAction(true)
        MessageUtils.requestGetScreenshot(chatId)
        // The screenshot notice is sent only when ImApi reports this chat as deleted. onDestroy
        // removes the listener unless another chat has set its own since.
        ScreenshotWatcher.getInstance().addListener(object : ScreenshotWatcher.OnShotListener {
            override fun onShot(imagePath: String?) {
                if (ImApi.getInstance().isDeleted(chatId)) {
                    val message = MessageFactory.createNoticeMessage(10006,
                        MessageFactory.createUserMessage(UserData.getUid(), 0),
                        chatId.toLong())
                    // The same Int-range test chat() uses for isGroup decides whether the notice
                    // goes out as a group or a private message.
                    if (ChatUtils.fitsInInt(chatId)) {
                        MessageUtils.sendGroupMessage(message)
                    } else {
                        MessageUtils.sendPrivateMessage(message)
                    }
                }
            }
        }.also { shotListener = it })
        EventBus.getDefault().register(this)
        chatLayout.inputLayout.setStartActivityListener(object : InputLayout.onStartActivityListener {
            override fun onStartGroupMemberSelectActivity() {
                // Member selection is offered only for group ids; the pick comes back through
                // onActivityResult with request code 998.
                if (ChatUtils.fitsInInt(chatId)) {
                    ATSelectUserActivity.start(this@ChatActivity, 998, chatId)
                }
            }

            override fun handleStartGroupLiveActivity(): Boolean = false

        })
        // These callbacks are set on shared singletons, so they route taps from message views back
        // to this activity's helpers.
        UserLongClickAction.getInstance().setUserLongClickListener(object : UserLongClickListener {
            override fun onClickUser(v: View, uid: Int) {
                showAt(uid)
            }
        })
        MessageAction.getInstance().setStatusClickListener(object : StatusClickListener {
            override fun sendMessageAgain(message: Message) {
                this@ChatActivity.sendMessageAgain(message)
            }
        })
        ActionManager.getInstance().setReplyClickListener(object : ReplyClickListener {
            override fun onReplyClick(message: Message) {
                showReply(message)
            }
        })
        showDraft()
        // The back arrow clears the chat info before finishing, as onBackPressed does.
        titleBar.ivBack.setOnClickListener {
            chatLayout.setChatInfo(null)
            finish()
        }
        if (isGroup) {
            // toInt() keeps the value because isGroup is true only when chatId fits in an Int.
            MessageUtils.requestNeedReadGroupNotify(chatId.toInt())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateGroupEvent(event: CreateGroupEvent) {
        // A group creation closes this screen unless ActionUtil still holds a pending tempMessage.
        if (ActionUtil.tempMessage == null) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelMemberEvent(event: GroupDelMemberEvent) {
        if (event.result == 2) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        chatLayout.setChatInfo(null)
        EventBus.getDefault().unregister(this)
        // Clears DraftStore as a whole, not only the entry for this chatId.
        DraftStore.clear()
        ImApi.getInstance().markDone(chatId)
        // Clears the watcher only if it still holds this activity's listener, so a newer chat's
        // listener stays in place.
        if (ScreenshotWatcher.getInstance().listener === shotListener) ScreenshotWatcher.getInstance().setListener(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChangeInfo(event: GroupChangeInfoEvent) {
        // Retitles only on result 1 and only when the changed group is this chat.
        if (event.result == 1 && chatId == event.groupId.toLong()) {
            setTitle(event.groupName)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupNotice(event: GroupNotice) {
        val group = event.group
        // An empty notice leaves the notice area as it was.
        if (!TextUtils.isEmpty(group.groupnotify)) {
            chatLayout.setNotice(event.group)
            val noticeText = chatLayout.noticeText
            val textView = noticeText.content
            val wrapper: TextViewSuffixWrapper = TextViewSuffixWrapper(textView)
            wrapper.setMainContent(event.group.groupnotify)
            wrapper.setSuffix("...更多")
            wrapper.suffix?.let {
                // The suffix "...更多" has 5 characters, so coloring from index 3 to its length (5)
                // colors the last two characters and leaves the dots plain.
                wrapper.suffixColor(3,
                    it.length,
                    ColorResources.mainColor,
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                        }
                    })
            }
            wrapper.transition?.setDuration(100)
            // The transition scene root is the text view's great-grandparent; the cast throws if
            // that view is not a ViewGroup.
            val parent = (wrapper.textView.parent.parent.parent as ViewGroup)
            wrapper.sceneRoot = parent
            // The notice starts collapsed; ChatActivityOnGroupNoticeClosure1x2 gets the wrapper to
            // handle taps on the text.
            wrapper.collapse(false)
            wrapper.textView.setOnClickListener(ChatActivityOnGroupNoticeClosure1x2(wrapper))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToEvent(event: JumpToMessageEvent) {
        if (event.message != null) {
            chatLayout.smoothScrollToMessage(event.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetEvent(event: NetEvent) {
        // Maps the connection status to a title: 4 or 2 shows connecting, 1 or 5 restores the
        // nickname, 6 or 7 shows no connection, and any other code returns without changing the
        // title.
        var status: String? = ""
        when (event.status) {
            4, 2 -> {
                status = getString(R.string.connecting)
            }
            1, 5 -> {
                status = nickname
            }
            6, 7 -> {
                status = getString(R.string.noConnect)
            }
            else -> return
        }
        setTitle(status)
    }

    override fun onResume() {
        super.onResume()
        if (!isPermission) {
            isPermission = true
            val request = PermissionUtils.permission("STORAGE", "CAMERA", "MICROPHONE")
            request.callback(ChatActivityOnResumeClosure())
            request.request()
        }
    }

    companion object {
        var chatActivity: ChatActivity? = null
        /**
         * Opens a chat from any Context. The id alone decides isGroup, and any instance stored in
         * chatActivity is finished first.
         */
        fun chat(context: Context, chatId: Long, nickname: String?, isChatRoom: Boolean = false, showMore: Boolean = true) {
            chatActivity?.finish()
            var name = nickname
            val isGroup = ChatUtils.fitsInInt(chatId)
            // Names longer than 11 characters are cut to their first 11, so a 14-character name
            // keeps 11 and shorter names pass through unchanged.
            name = if (name != null && name.length > 11) {
                name.substring(0, 11)
            } else {
                name
            }
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("chatId", chatId)
            intent.putExtra("isGroup", isGroup)
            intent.putExtra("nickname", name)
            intent.putExtra("isChatRoom", isChatRoom)
            intent.putExtra("showMore", showMore)
            // FLAG_ACTIVITY_NEW_TASK lets the call work when context is not an Activity, such as
            // an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
