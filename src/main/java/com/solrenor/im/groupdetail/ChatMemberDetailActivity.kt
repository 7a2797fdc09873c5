/*
 * Shows one chat-room member's profile and lets the viewer message them, set a remark, invite them
 * as a friend, and flip two member switches that call ImApi.updateStatus and ImApi.setFlag.
 * onCreate wires every click listener, calls ImApi.updateMediaRecord for the member, then
 * registers on the default EventBus. The profile fields stay empty until a UserInfoEvent for the
 * same userId arrives. That event fills userInfo, which the avatar, invite and chat handlers read
 * later. The other three subscribers only show a toast based on an event's result, and a
 * successful kick-out closes the screen.
 */
package com.solrenor.im.groupdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.res.R
import app.res.ResourceIds
import app.im.ImApi
import app.im.AppContext
import app.media.ToastUtil

import com.solrenor.im.chat.AddFriendValidActivity
import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.detail.RemarkMdyActivity
import com.solrenor.lib.activity.PhotoPagerActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ChatRoomAdminEvent
import com.solrenor.lib.event.ChatRoomForbidEvent
import com.solrenor.lib.event.ChatRoomKickOutEvent
import com.solrenor.lib.event.UserInfoEvent
import com.solrenor.lib.ui.list.ListItem
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.loadRound
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatMemberDetailActivity : BaseTitleBarActivity<DefaultViewModel>() {

    /**
     * Both ids come from the extras set by start, and a missing extra reads as 0.
     */
    private val userId by lazy { intent.getLongExtra("userId", 0) }
    private val chatId by lazy { intent.getIntExtra("chatId", 0) }
    /**
     * Stays null until onEventUserInfo matches userId. Before then, avatar and invite clicks do
     * nothing and chat passes a null name.
     */
    var userInfo: User? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_chat_member_detail)
        findViewById<TextView>(ResourceIds.privateChat).setOnClickListener {
            chat(it)
        }
        findViewById<ListItem>(ResourceIds.remark).setOnClickListener {
            RemarkMdyActivity.start(this, userId)
        }

        // Both switches start unchecked each time the screen is created, and nothing here reads a
        // current value for them.
        findViewById<ListItem>(ResourceIds.kickRoom).switchView.isChecked = false
        findViewById<ListItem>(ResourceIds.kickRoom).switchView.setOnClickListener {
            // updateStatus receives the chat id and the member id narrowed with toInt.
            ImApi.getInstance().updateStatus(chatId, userId.toInt())
        }

        findViewById<ListItem>(ResourceIds.forBidItem).switchView.isChecked = false
        findViewById<ListItem>(ResourceIds.forBidItem).switchView.setOnClickListener {
            // The flag sent is the switch's checked state as read when this click listener runs.
            ImApi.getInstance().setFlag(chatId, userId.toInt(),
                    findViewById<ListItem>(ResourceIds.forBidItem).switchView.isChecked);
        }


        findViewById<ImageView>(ResourceIds.ivChatHead).setOnClickListener {
            userInfo?.headUrl?.let {
                PhotoPagerActivity.start(listOf(it), 0)
            }
        }
        findViewById<LinearLayout>(ResourceIds.inviteFriend).setOnClickListener {
            userInfo?.let { user ->
                AddFriendValidActivity.start(it.context, userId, user.fid, userInfo?.phone)
            }
        }
        findViewById<LinearLayout>(ResourceIds.chatPrivate).setOnClickListener {
            chat(it)
        }
        findViewById<TextView>(ResourceIds.privateChat).setOnClickListener {
            chat(it)
        }
        ImApi.getInstance().updateMediaRecord("", userId.toInt(), 0, 0)
        // Registration comes after every listener and view hookup, so subscriber callbacks run
        // against a fully wired screen; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    private fun chat(view: View) {
        // AppContext.packIds builds the conversation id from this member's id and
        // UserData.getUid(). userInfo?.nickName is null if no UserInfoEvent has matched yet.
        val id = AppContext.packIds(userId, UserData.getUid())
        ChatActivity.chat(view.context, id, userInfo?.nickName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register at the end of onCreate, so the bus stops delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 设置管理员事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAdmin(event: ChatRoomAdminEvent) {
        // Only a result of 1 counts as success, and any other value shows the failure toast.
        if (event.result === 1) {
            ToastUtil.show(R.string.setSuccess)
        } else {
            ToastUtil.show(R.string.setFail)
        }
    }

    /**
     * 禁言事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventForbid(event: ChatRoomForbidEvent) {
        if (event.result === 1) {
            ToastUtil.show(R.string.forbidSuccess)
        } else {
            ToastUtil.show(R.string.forbidFail)
        }
    }

    /**
     * 踢出群聊事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventKickOut(event: ChatRoomKickOutEvent) {
        if (event.result === 1) {
            ToastUtil.show(R.string.kickoutSuccess)
            // A successful kick-out closes this screen, while a failure leaves it open.
            finish()
        } else {
            ToastUtil.show(R.string.kickoutFail)
        }
    }

    /**
     * 当前用户信息事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUserInfo(event: UserInfoEvent) {
        // Events carrying any other user id are ignored.
        if (userId == event.user.id) {
            userInfo = event.user
            findViewById<ImageView>(ResourceIds.ivChatHead).loadRound(userInfo!!.headUrl)
            findViewById<TextView>(ResourceIds.chat_group_name).text = userInfo!!.nickName
            findViewById<TextView>(ResourceIds.frId).text = getString(R.string.setID) + ": " + userInfo!!.fid
            // The offline line appears only when a last-logout time is non-zero and the member is
            // not the current user. Otherwise, including on one's own profile, the online text is
            // shown.
            if (userInfo!!.lastlogouttime != 0 && !UserData.isMe(userId)) {
                //上次离线时间
                val lasttime = userInfo!!.lastlogouttime.toLong() * 1000
                findViewById<TextView>(ResourceIds.frStatus).text = getString(R.string.offlineStatus) + TimeUtil.formatTime(lasttime) + getString(R.string.online)
            } else {
                findViewById<TextView>(ResourceIds.frStatus).text = getString(R.string.onlineStatus)

            }
            // The invite row is only ever made visible here. When isPinned returns true, it keeps
            // whatever visibility the layout gave it.
            if (!ImApi.getInstance().isPinned(userInfo!!.id)) {
                findViewById<LinearLayout>(ResourceIds.inviteFriend).visible()
            }
        }

    }


    companion object {
        fun start(context: Context, userId: Long?, chatId: Int?) {
            context.startActivity(Intent(context, ChatMemberDetailActivity::class.java).apply {
                putExtra("userId", userId)
                putExtra("chatId", chatId)
                // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity
                // context such as an application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
