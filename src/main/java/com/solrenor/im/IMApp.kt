package com.solrenor.im

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.chat.facade.ChatRoomCache
import app.im.AppContext
import app.im.ImApi
import app.im.LoginCallback
import app.im.core.chat.FriendListManager
import app.storage.PrefStore
import app.upload.DomainManager

import com.solrenor.lib.data.UserData
import com.solrenor.lib.db.ConversationManager
import com.solrenor.lib.db.DaoManager
import com.solrenor.lib.db.GroupMananger
import com.solrenor.lib.db.UserManager
import com.solrenor.lib.entity.ChatRoom
import com.solrenor.lib.entity.Conversation
import com.solrenor.lib.entity.Group
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ConversationEvent
import com.solrenor.lib.event.FriendListEvent
import com.solrenor.lib.event.GroupEvent
import com.solrenor.lib.event.IMLoginEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The messenger module's state: its setup and login, and the lists the screens observe
 * (conversations, chat rooms, groups, friends, unread count), fed by the events ChatFacade posts.
 */
object IMApp {
    /** The messenger server's base address, the argument of the URL strings. */
    val HOST: String
        get() = DomainManager.currentHost
    val allowGuest: Boolean = true
    var webH5Url: String = ""
    val conversation = MutableLiveData<List<Conversation>>()
    val chatRooms = MutableLiveData<List<ChatRoom>>()
    val groups = MutableLiveData<List<Group>>()
    val friends = MutableLiveData<List<User>>()
    val recommAnchor by lazy(IMAppRecommAnchorClosure2)
    val unreadCount by lazy(IMAppUnreadCountClosure2)
    val memberIn by lazy(IMAppMemberInClosure2)
    private var login = false
    private var lastChatTime = 0L
    private val webActivities = ArrayList<Activity>()

    /** Sets up the module and logs in with the stored account (or as a guest). */
    fun init(deviceToken: String) {
        AppContext.initModules(AppContext.getContext() as Application, deviceToken)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AppContext.fastLogin(IMAppLoginClosure2(object : LoginCallback {
            override fun onError(action: String, code: Int, message: String) {
                EventBus.getDefault().post(IMLoginEvent.getInstance(null, 0, false))
            }

            override fun onSuccess(result: Any?) {
                EventBus.getDefault().post(IMLoginEvent.getInstance(UserData.user, 1, false))
            }
        }))
    }

    fun setLogin(login: Boolean) {
        this.login = login
    }

    /** Publishes the stored conversations, groups and friends again and asks for changes. */
    fun refresh() {
        if (!login || !DaoManager.getInstance().isOpen) return
        ImApi.getInstance().flushPending()
        ImApi.getInstance().stopAll()
        ImApi.getInstance().syncAll()
        refreshUnread()
    }

    fun logout() {
        login = false
        AppContext.logout2()
        UserData.clearUserData()
        FriendListManager.getInstance().clear()
        ChatRoomCache.clearRooms()
        conversation.postValue(ArrayList())
        chatRooms.postValue(ArrayList())
        groups.postValue(ArrayList())
        friends.postValue(ArrayList())
        unreadCount.postValue(0)
    }

    /** Unread messages over all conversations that are not muted, plus friend applications. */
    fun refreshUnread() {
        var count = getApplicationUnreadCount()
        if (DaoManager.getInstance().isOpen) {
            for (c in ConversationManager.getInstance().conversations) {
                if (!c.isMute) count += c.unreadCount
            }
        }
        unreadCount.postValue(count)
    }

    /** Friend applications not yet answered. */
    fun getApplicationUnreadCount(): Int {
        return UserManager.getInstance().applyFriendList.count { it.applyState == 0 }
    }

    fun getUnReadCount(id: Long): Int? {
        if (!DaoManager.getInstance().isOpen) return null
        return ConversationManager.getInstance().getConversation(id)?.unreadCount
    }

    fun isMineGroup(chatkey: Long): Boolean {
        return DaoManager.getInstance().isOpen && GroupMananger.getInstance().getGroup(chatkey) != null
    }

    /** The group's picture, else up to nine member pictures; a chat room's picture. */
    fun getGroupHeadUrl(chatId: Long, isChatRoom: Boolean): List<String>? {
        if (isChatRoom) {
            return ChatRoomCache.getRoom(chatId.toInt())?.pic?.let { listOf(it) }
        }
        val group = GroupMananger.getInstance().getGroup(chatId) ?: return null
        if (!group.groupheadurl.isNullOrEmpty()) return listOf(group.groupheadurl)
        return GroupMananger.getInstance().getGroupUser(chatId).mapNotNull { it?.headUrl }.take(9)
    }

    fun danmuEnable(): Boolean {
        return PrefStore.getBoolean("danmu_enable", true)
    }

    fun setDanmuEnable(enable: Boolean) {
        PrefStore.put("danmu_enable", enable)
    }

    /** Whether intervalSec seconds have passed since the last chat-room message. */
    fun chatEnable(intervalSec: Int): Boolean {
        return System.currentTimeMillis() - lastChatTime >= intervalSec * 1000L
    }

    fun disableChat() {
        lastChatTime = System.currentTimeMillis()
    }

    fun pushWebActivity(activity: Activity) {
        webActivities.add(activity)
    }

    fun removeWebActivity(activity: Activity) {
        webActivities.remove(activity)
    }

    /** Chat rooms, the most recently active first. */
    fun onChatRoomEvent(rooms: List<ChatRoom>) {
        chatRooms.postValue(rooms.sortedWith(IMAppOnChatRoomEventInlinedSortedByDescendingClosure()))
    }

    @Subscribe
    fun onConversationEvent(event: ConversationEvent) {
        conversation.postValue(event.conversationList.sortedWith(
            compareByDescending<Conversation> { it.isChatTop }.thenByDescending { it.topSortTime }
                .thenByDescending { it.opertime }))
        refreshUnread()
    }

    @Subscribe
    fun onFriendListEvent(event: FriendListEvent) {
        friends.postValue(event.friendList)
    }

    @Subscribe
    fun onGroupEvent(event: GroupEvent) {
        groups.postValue(event.groupList)
    }
}
