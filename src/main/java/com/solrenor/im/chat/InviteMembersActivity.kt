/*
 * Lets the user pick people for a group operation: with isAdd it lists friends who aren't already
 * in the group, otherwise it lists the group's members minus the current user, admins and the
 * host. Friends arrive through the sticky FriendListEvent after syncAll, and members are read
 * directly from ImApi. Either list goes into the adapter twice: as data, which is what is shown,
 * and as userList, the unfiltered copy that search and sendConfirmMessage read. Row and checkbox
 * clicks toggle ids in adapter.selectUsers, which the finish menu both counts and submits.
 * Outcomes arrive as events on the default EventBus, and those handlers close the screen on
 * success.
 */
package com.solrenor.im.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.main.R
import app.im.ImApi
import app.media.MessageFactory
import app.chat.facade.ChatUtils

import com.blankj.utilcode.util.ToastUtils
import com.solrenor.im.common.InputDialog
import com.solrenor.im.view.SearchView
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.CreateGroupEvent
import com.solrenor.lib.event.FriendListEvent
import com.solrenor.lib.event.GroupAddMemberEvent
import com.solrenor.lib.event.GroupDelMemberEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.vm.DefaultViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteMembersActivity : BaseStatefulActivity<DefaultViewModel>() {

    /**
     * Holds the finish menu view so onItemSelected can put the selection count in its label; it
     * stays null until onCreate adds the menu.
     */
    var submitButton: TextView? = null
    /**
     * Read once from the launching intent, and a missing extra means true, the friend-picking
     * mode. The key must match the one written by start.
     */
    private val isAdd by lazy {
        intent.getBooleanExtra("isAdd", true)
    }

    /**
     * This is 0 when the extra is absent. Group lookups are gated on ChatUtils.fitsInInt(groupID)
     * and on a non-null getGroup2 result.
     */
    private val groupID by lazy {
        intent.getLongExtra("groupID", 0L)
    }

    private val adapter by lazy {
        InviteMembersAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_choose_user)
        // This registers before the adapter is attached. With ThreadMode.MAIN on the main thread,
        // a stored sticky FriendListEvent is delivered during this call, so it already fills the
        // lazily created adapter.
        EventBus.getDefault().register(this)
        // The returned view is cast to TextView so its label can be changed later, and tapping it
        // submits the current selection.
        submitButton = titleBar.addTextMenu(
            getString(R.string.finish),
            R.drawable.shape_fr_corner_5,
            14
        ) {
            inviteMembers()
        } as TextView
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener {
            override fun onItemChildClick(childView: View, position: Int) {
                // A tap on the checkbox only updates selectUsers and the button label, with no
                // list refresh.
                val user = adapter.data?.getOrNull(position)
                if (user is User) {
                    if (childView.id == R.id.icCheckBox) {
                        onItemSelected(user.id)
                    }
                }
            }
        })
        adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // After toggling, onDataChanged rebinds the rows so each checkbox is redrawn from
                // selectUsers.
                adapter.data?.getOrNull(position)?.run {
                    if (this is User) {
                        onItemSelected(id)
                        adapter.onDataChanged()
                    }
                }
            }
        })
        // Add mode waits for FriendListEvent, while the other mode builds the member list
        // synchronously here.
        if (isAdd) {
            getFriends()
        } else {
            if (ChatUtils.fitsInInt(groupID)) {
                val group = ImApi.getInstance().getGroup2(groupID)
                if (group != null) {
                    val currentUsers = ImApi.getInstance().getUsersOf(groupID)
                    val users = mutableListOf<User>()
                    // Keeps everyone except self, admins and the host, so members [me, admin,
                    // host, X, Y] leave [X, Y].
                    currentUsers.forEach {
                        if (it.id != UserData.getUid() &&
                            !UserData.isAdminUser(group, it.id) &&
                            !UserData.isHostUser(group, it.id)
                        ) {
                            users.add(it)
                        }
                    }
                    // Sorting matters because the adapter draws a letter header whenever
                    // firstLetter differs from the previous row. Both fields get the same list so
                    // that an empty search can restore it.
                    val list = FriendListEvent.sortUsers(users)
                    adapter.data = list
                    adapter.userList = list
                }
            }
        }
        findViewById<SearchView>(R.id.searchView).setOnSearchListener(object : SearchView.OnSearchListener {
            override fun onSearch(content: String) {
                search(content)
            }
        })
    }

    /**
     * This returns nothing; the friend list arrives later through onEventFriendsList.
     */
    private fun getFriends() {
        ImApi.getInstance().syncAll()
    }

    /**
     * The path depends on isAdd and the group. In add mode with a resolvable group whose
     * add_limits is 1, a user who is neither host nor admin must enter a reason that goes out
     * through sendConfirmMessage, and otherwise the selected ids go to clearMembers. Add mode with
     * a groupID failing fitsInInt uses sendBatch, and the other mode uses setMembers.
     */
    private fun inviteMembers() {
        // An empty selection only shows a toast and submits nothing.
        if (adapter.selectUsers.size == 0) {
            ToastUtils.showShort(R.string.chooseFriend)
            return
        }
        if (isAdd) {
            if (ChatUtils.fitsInInt(groupID)) {
                val group = ImApi.getInstance().getGroup2(groupID)
                // When getGroup2 returns null in add mode, nothing is submitted and no message is
                // shown.
                if (group != null) {
                    // 需要邀请审核
                    if (group.add_limits == 1
                        && !UserData.isHost(group)
                        && !UserData.isAdmin(group)
                    ) {
                        InputDialog.show(this, object : InputDialog.Callback {
                            // Cancelling leaves the screen open with the selection intact.
                            override fun onNegative() {
                            }

                            override fun onPositive(content: String) {
                                sendConfirmMessage(content)
                                ToastUtils.showShort(getString(R.string.inviteSuccess))
                                // This path closes the screen immediately instead of waiting for
                                // an event.
                                finish()
                            }
                        })
                    } else {
                        ImApi.getInstance().clearMembers(groupID, adapter.selectUsers)
                    }
                }
            } else {
                ImApi.getInstance().sendBatch(adapter.selectUsers, "", "")
            }
        } else {
            ImApi.getInstance().setMembers(groupID, adapter.selectUsers)
        }
    }

    // 是否选中
    private fun onItemSelected(id: Long?) {
        // A null id skips the toggle but still refreshes the label. Ids are stored as Int, so each
        // lookup compares id.toInt().
        if (id != null) {
            if (adapter.selectUsers.contains(id.toInt())) {
                adapter.selectUsers.remove(id.toInt())
            } else {
                adapter.selectUsers.add(id.toInt())
            }
        }

        submitButton?.run {
            // With three ids selected the label is the finish string followed by "(3)", and with
            // zero it goes back to the bare finish string.
            val name = if (adapter.selectUsers.size == 0) {
                getString(R.string.finish)
            } else {
                "${getString(R.string.finish)}(${adapter.selectUsers.size})"
            }
            text = name
        }
    }

    /**
     * Filters userList rather than the currently shown data, so each query starts from the full
     * list. Matching is a case-sensitive substring test on nickName that falls back to the remark
     * name from getNameByType, so "an" keeps a user nicknamed "Dan". Empty content restores
     * userList.
     */
    private fun search(content: String) {
        val list = arrayListOf<Any>()
        if (content.isEmpty()) {
            adapter.data = adapter.userList
            return
        }

        adapter.userList?.forEach {
            if (it is User) {
                if (it.nickName?.contains(content) == true) {
                    list.add(it)
                } else {
                    val remarkName = ImApi.getInstance().getNameByType(it.id.toInt())
                    if (remarkName != null && remarkName.contains(content)) {
                        list.add(it)
                    }
                }
            }
        }
        adapter.data = list
    }

    /**
     * Because the subscription is sticky, the last posted list is delivered even if it was posted
     * before this screen registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventFriendsList(event: FriendListEvent) {
        val showList = mutableListOf<User>()
        val totalList = event.friendList

        // Friends already in the group are dropped by comparing ids with getUsersOf, so friends
        // [A, B, C] with member B show [A, C]. Without a resolvable group every friend is shown.
        if (ChatUtils.fitsInInt(groupID) && ImApi.getInstance().getGroup2(groupID) != null) {
            val users = ImApi.getInstance().getUsersOf(groupID)
            totalList.forEach { user ->
                var isExist = false
                users.forEach { inner ->
                    if (user.id == inner.id) {
                        isExist = true
                    }
                }
                if (!isExist) {
                    showList.add(user)
                }
            }
        } else {
            showList.addAll(totalList)
        }
        adapter.data = showList
        adapter.userList = showList
    }

    //群聊邀请
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteUserEvent(event: GroupAddMemberEvent) {
        val result = event.result
        // Result 1 closes the screen. Result 24 shows the groupFull message and keeps the
        // selection for another try, and any other code shows the failure message.
        when (result) {
            1 -> {
                ToastUtils.showShort(R.string.addSuccess)
                finish()
            }
            24 -> {
                ToastUtils.showShort(R.string.groupFull)
            }
            else -> {
                ToastUtils.showShort(R.string.addFail)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateGroupEvent(event: CreateGroupEvent) {
        // finish() only schedules the close, so this context can still launch ChatActivity for the
        // new group.
        finish()
        ChatActivity.chat(
            this@InviteMembersActivity,
            event.group.id,
            getString(R.string.groupChat)
        )
    }

    //踢人
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveUserEvent(event: GroupDelMemberEvent) {
        // Any other result leaves the screen open without feedback.
        if (event.result == 1) {
            finish()
        }
    }

    /**
     * Builds {"hoster": current user, "users": [...], "reason": content}. Each selected id is
     * looked up in userList, and ids without a match are left out of users. realNickName repeats
     * nickName. The JSON string becomes the content of a MessageFactory message for groupID.
     */
    private fun sendConfirmMessage(content: String) {
        val object1 = JsonObject()
        object1.addProperty("uid", UserData.getUid())
        object1.addProperty("nickname", UserData.user?.nickname)
        object1.addProperty("headurl", UserData.user?.headurl)

        val userArray = JsonArray()
        for (uid in adapter.selectUsers) {
            val user = adapter.userList?.firstOrNull {
                it.id.toInt() == uid
            }
            if (user != null) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("uid", user.id)
                jsonObject.addProperty("nickname", user.nickName)
                jsonObject.addProperty("headurl", user.headUrl)
                jsonObject.addProperty("realNickName", user.nickName)
                userArray.add(jsonObject)
            }
        }
        val jsonObject = JsonObject()
        jsonObject.add("hoster", object1)
        jsonObject.add("users", userArray)
        jsonObject.addProperty("reason", content)
        val message = MessageFactory.create(10001, jsonObject.toString(), groupID)
        ImApi.getInstance().deleteMessage(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in onCreate so that the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this)
    }

    companion object{
        /**
         * Writes the groupID and isAdd extras that the lazy fields read.
         */
        fun start(context: Context, id: Long, isAdd: Boolean) {
            val intent = Intent(context, InviteMembersActivity::class.java)
            intent.putExtra("groupID", id)
            intent.putExtra("isAdd", isAdd)
            context.startActivity(intent)
        }
    }
}
