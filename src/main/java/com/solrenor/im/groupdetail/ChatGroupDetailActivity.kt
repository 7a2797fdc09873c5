/*
 * Drives the settings screen for one group chat: name, notice, avatar, a member grid, my nickname
 * in the group, the mute and pin switches, clearing history and quitting. onCreate wires the
 * views, seeds the switches, registers with EventBus and ends with loadData, which reads the group
 * and its members from ImApi and hands them to updateUI. After that, EventBus handlers on the main
 * thread keep the shared groupInfo and the adapter current, or close the screen. onResume calls
 * refresh each time, and the avatar flows from selectPhoto through onActivityResult and
 * uploadHeadImg to setGroupUrl.
 */
package com.solrenor.im.groupdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.R
import app.res.ResourceIds
import app.im.ImApi
import app.media.ToastUtil
import app.chat.facade.ChatUtils

import com.solrenor.im.chat.InviteMembersActivity
import com.solrenor.im.common.NAskDialog
import com.solrenor.im.detail.DelChatLogDialog
import com.solrenor.im.detail.MemberDetailActivity
import com.solrenor.im.entity.GroupMembers
import com.solrenor.im.util.PermissionUtil
import com.solrenor.lib.data.UserData
import com.solrenor.lib.db.ConversationManager
import com.solrenor.lib.entity.Group
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.ChatEvent
import com.solrenor.lib.event.ConversationRemoveEvent
import com.solrenor.lib.event.GroupDelMemberEvent
import com.solrenor.lib.event.GroupInfoEvent
import com.solrenor.lib.event.MemberListEvent
import com.solrenor.lib.http.api.been.UpLoadBean
import com.solrenor.lib.ui.list.ListItem
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observer

/**
 * Implements DelChatLogDialog.Callback so the clear-history dialog can call delMe or delAll back
 * on this screen.
 */
class ChatGroupDetailActivity : BaseTitleBarActivity<DefaultViewModel>(), DelChatLogDialog.Callback {

    companion object {
        fun chat(context: Context, chatId: Long?, nickname: String?) {
            val intent = Intent(context, ChatGroupDetailActivity::class.java)
            intent.putExtra("chatId", chatId)
            intent.putExtra("nickname", nickname)
            context.startActivity(intent)
        }
    }


    /**
     * Null until loadData or onGroupInfoEvent fills it; readers check it for null or pass it to
     * UserData's role checks.
     */
    private var groupInfo: Group? = null
    /**
     * Read from the "chatId" extra that chat() puts; it falls back to 0 when the extra is absent.
     */
    private val groupId: Long by lazy { intent.getLongExtra("chatId", 0) }
    private val adapter: ChatGroupDetailAdapter by lazy { ChatGroupDetailAdapter() }
    /**
     * Matched in onActivityResult to recognise the image picker's result.
     */
    val REQUEST_CODE_PHOTO = 1018

    private fun askClearMessage(view: View) {
        // This activity is the callback, so the user's choice arrives in delMe or delAll.
        DelChatLogDialog.Companion.show(view.context, this, false)
    }

    private fun askDelQuit() {
        val title = getString(R.string.ask_title_unsubscribe_anchor)
        val message = getString(R.string.dialog_del_quit)
        NAskDialog.show(
            this,
            title,
            message,
            object : NAskDialog.Callback {
                override fun onPositive() {
                    // Clears the chat and marks it read, shows the clear-success toast, and asks
                    // the server to take this user out of the group; its reply (result 2) closes
                    // the screen in onDelMemberEvent.
                    ImApi.getInstance().removeConversation2(groupId)
                    ImApi.getInstance().markRead(groupId)
                    ToastUtil.showSuccess(R.string.chatClearSuccess)
                    ImApi.getInstance().setMembers(groupId, listOf(UserData.getUid().toInt()))
                }

                override fun onNegative() {
                }
            })
    }

    private fun loadData() {
        // Everything here runs only when ChatUtils.fitsInInt(groupId) is true; otherwise the views
        // keep their defaults until an event arrives.
        if (ChatUtils.fitsInInt(groupId)) {
            groupInfo = ImApi.getInstance().getGroup2(groupId)
            ImApi.getInstance().blockUser(groupId)
            val users = ImApi.getInstance().getUsersOf(groupId)
            val userSize= users.size
            // A missing group or a member count that differs from memberCnt (say 8 local users
            // against memberCnt 10) leads to unblockUser; a match leaves the blockUser call above
            // in effect.
            if (null==groupInfo || userSize!=groupInfo!!.memberCnt) {
                ImApi.getInstance().unblockUser(groupId)
            }
            updateUI(users)

            // Runs after updateUI and draws the avatar only when groupInfo was found.
            setGroupUrl()
        }
    }

    private fun onItemSelected(remove: Boolean) {
        // The tapped cell's isAdd flag is passed on as the third argument of
        // InviteMembersActivity.start.
        if (remove) {
            InviteMembersActivity.start(this, groupId, true)
        } else {
            InviteMembersActivity.start(this, groupId, false)
        }
    }

    private fun onUserSelected(userId: Long) {
        // Stays empty and is passed to MemberDetailActivity as is.
        var mgrId=""
        val group = ImApi.getInstance().getGroup2(this.groupId)
        group?.apply {
            // look_limits 1 lets only the host open a member, and 2 lets the host or an admin; any
            // other value, or a null group, opens the detail. Each return leaves onUserSelected
            // without starting it.
            if (look_limits == 1 && !UserData.isHost(this)) {
                ToastUtil.showError(R.string.adminClosePermission)
                return //群主允许查看
            }
            if (look_limits == 2 && (!UserData.isAdmin(this) && !UserData.isHost(this))) {
                ToastUtil.showError(R.string.adminClosePermission)
                return //管理员和群主 允许查看
            }
        }
        MemberDetailActivity.start(this, userId, 0L, mgrId)
    }

    private fun refresh() {
        val fids = ArrayList<Long>()
        fids.add(groupId)
        // Passes a one-element list holding this group, with false, to setBatchFlag; onResume
        // calls this on every resume.
        ImApi.getInstance().setBatchFlag(fids, false)
    }

    private fun selectPhoto() {
        // Only a host or admin gets the image picker; for anyone else the tap does nothing.
        if(UserData.isHost(groupInfo) || UserData.isAdmin(groupInfo)){
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, REQUEST_CODE_PHOTO)
        }
    }

    private fun setGroupUrl(){
        if(groupInfo!=null){
            // The end view is enlarged to 48dp before the avatar is set at 24dp, with
            // ic_point_more passed as the third argument of setEndImage.
            val lp: ViewGroup.LayoutParams = findViewById<ListItem>(ResourceIds.groupQrCode).getEndView().getLayoutParams()
            lp.width = getDimen(R.dimen.dp48)
            lp.height = getDimen(R.dimen.dp48)
            findViewById<ListItem>(ResourceIds.groupQrCode).getEndView().setLayoutParams(lp)
            findViewById<ListItem>(ResourceIds.groupQrCode).setEndImage(groupInfo?.groupheadurl,getDimen(R.dimen.dp24), R.drawable.ic_point_more)
        }
    }

    private fun toMoreGroup(){
        ChatMembersActivity.Companion.chat(this,groupId)
    }

    private fun updateUI(users: List<User>) {
        groupInfo?.apply {
            // groupname must be non-null here because of the !! on its length. Names over 12
            // characters are cut to their first 12; a 15-character name shows characters 0 to 11.
            val groupName = groupname?.length!!
            val gNames = if (groupName > 12) {
                groupname?.substring(0, 12)
            } else {
                groupname
            }
            findViewById<ListItem>(ResourceIds.groupName).setEndTitle(gNames)
            // 公告：有内容时显示公告，否则显示 tvEndText
            if (groupnotify != null && groupnotify!!.length > 0) {
                var tvSubNotice = findViewById<TextView>(ResourceIds.tvSubNotice)
                tvSubNotice.text = groupnotify
                visible(findViewById<TextView>(ResourceIds.tvSubNotice))
                gone(findViewById<TextView>(ResourceIds.tvEndText))
            } else {
                gone(findViewById<TextView>(ResourceIds.tvSubNotice))
                visible(findViewById<TextView>(ResourceIds.tvEndText))
            }
        }
        //管理员/群主 显示 群聊管理 按钮
        if(UserData.isHost(groupInfo) || UserData.isAdmin(groupInfo)){
            visible(findViewById<ListItem>(ResourceIds.groupManager))
        }else{
            gone(findViewById<ListItem>(ResourceIds.groupManager))
        }
        adapter.setMembersList(users)
        // The grid shows at most 8 members: with 20 users it gets the first 8, and the "more" row,
        // which opens ChatMembersActivity, becomes visible.
        if (users.size > 8) {
            //最多显示前8个成员
            adapter.setMembersList(users.subList(0, 8))
            visible(findViewById<LinearLayout>(ResourceIds.tvMoreGroup))
        } else {
            adapter.setMembersList(users)
            gone(findViewById<LinearLayout>(ResourceIds.tvMoreGroup))
        }
    }


    /**
     * Left empty, so that dialog option changes nothing on this screen.
     */
    override fun delAll() {
    }

    override fun delMe() {
        // Clears only the local conversation; unlike askDelQuit it leaves group membership alone.
        ImApi.getInstance().removeConversation2(groupId)
        ToastUtil.showSuccess(R.string.chatClearSuccess)
    }

    private fun uploadHeadImg(uri: Uri) {
        // Copies groupId so the upload callback refers to the group that started it.
        val tmpGroupId = groupId
        // uploadFile may return null, in which case the safe call skips subscribe and nothing is
        // uploaded.
        ImApi.getInstance().uploadFile(uri) ?.subscribe(object : Observer<UpLoadBean> {
                override fun onNext(t: UpLoadBean?) {
                    System.out.println("=========>" + t?.fileurl)
                    val url = t?.fileurl
                    // Sends the uploaded URL to setDraft for the group, then updates groupInfo
                    // locally so the new avatar shows without waiting for a GroupInfoEvent.
                    ImApi.getInstance().setDraft(tmpGroupId, url)
                    run {
                        if (groupInfo != null) {
                            //重置头像
                            groupInfo?.groupheadurl = url
                            setGroupUrl()
                        }
                    }
                }

                override fun onCompleted() {

                }

                // Failures are only printed; the avatar stays as it was.
                override fun onError(e: Throwable?) {
                    System.out.println("=========>" + e.toString())
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        System.out.println("=============>" + requestCode + "======>" + requestCode)
        when (requestCode) {
            // resultCode is not checked; the upload depends only on data and its Uri being
            // non-null.
            REQUEST_CODE_PHOTO -> if (data != null) {
                val uri = data.data

                if (uri != null) {
                    uploadHeadImg(uri);
                }

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatEvent(event: ChatEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_group_chat_detail)
        // The adapter is attached and given groupId before loadData fills it at the end of
        // onCreate.
        findViewById<RecyclerView>(ResourceIds.rvAdded).adapter = adapter
        adapter.setGroupId(groupId)

        // Sets the initial delete permission from the cached group; this call can only turn it on,
        // while onGroupInfoEvent can also turn it off.
        val group = ImApi.getInstance().getGroup2(groupId)
        if (UserData.isHost(group) || UserData.isAdmin(group)) {
            adapter.setCanDelete(true)
        }
        findViewById<LinearLayout>(ResourceIds.tvMoreGroup).setOnClickListener {
            toMoreGroup()
        }
        // Search this group's chat history and media.
        findViewById<View>(R.id.search).setOnClickListener { SearchChatLogActivity.start(it.context, groupId) }

        findViewById<ListItem>(ResourceIds.groupName).setOnClickListener {
            // Only users PermissionUtil allows may rename the group; for others the tap does
            // nothing.
            if(!PermissionUtil.canMdyGroupInfo(groupInfo,UserData.getUid())){return@setOnClickListener}
            GGroupMdyNameActivity.Companion.start(it.context, groupInfo?.groupname, groupId)
        }
        //群二维码
        findViewById<ListItem>(ResourceIds.groupQrCode).setOnClickListener {
            selectPhoto()
        }
        //群公告
        findViewById<LinearLayout>(ResourceIds.groupNotice).setOnClickListener {
            if(!PermissionUtil.canMdyGroupNotice(groupInfo,UserData.getUid())){return@setOnClickListener}
            GNoticeMdyActivity.Companion.start(it.context,groupInfo?.groupnotify,groupId,groupInfo?.notifyversion)
        }
        // 设置我在此群的昵称
        val myName = ImApi.getInstance().getNameOf(UserData.getUid().toInt(), groupId)
        findViewById<ListItem>(ResourceIds.groupMyNick).setOnClickListener {
            GGroupMyNameActivity.Companion.start(it.context, myName, groupId)
        }

        //群成员管理
        findViewById<ListItem>(ResourceIds.groupManager).setOnClickListener {
            GroupMgrActivity.Companion.start(it.context,groupId)
        }


        findViewById<ListItem>(ResourceIds.groupMyNick).setEndTitle(myName)
        // getOrNull ignores positions no longer in the data; the add/remove cell and a member's
        // avatar go to different handlers by view id and item type.
        adapter.setOnItemChildClickListener(object : BaseAdapter.OnItemChildClickListener{
            override fun onItemChildClick(view: View, position: Int) {
                val item = adapter.data.getOrNull(position)
                if(null != item){
                    if(view.id == ResourceIds.ivMemberAdd){
                        if(item is GroupMembers){
                            onItemSelected(item.isAdd)
                        }
                    }else if(view.id == ResourceIds.ivLogo){
                        if(item is User){
                            onUserSelected(item.id)
                        }
                    }
                }
            }
        })

        // Registered here and unregistered in onDestroy, which finish() eventually reaches in
        // every handler that closes the screen.
        EventBus.getDefault().register(this)
        // switchMessage (do not disturb) writes through setMuted, and its initial state below is
        // read from isMuted.
        findViewById<ListItem>(ResourceIds.switchMessage).switchView.setOnClickListener {
            ImApi.getInstance().setMuted(
                groupId,
                findViewById<ListItem>(ResourceIds.switchMessage).switchView.isChecked
            )

        }
        // chatTop writes through setPinned, and its initial state below is read from isFriend (the
        // chat-top check).
        findViewById<ListItem>(ResourceIds.chatTop).switchView.setOnClickListener {
            ImApi.getInstance().setPinned(
                groupId,
                findViewById<ListItem>(ResourceIds.chatTop).switchView.isChecked
            )
        }
        // Initial states are set after the listeners; setting isChecked in code does not fire an
        // OnClickListener, so nothing is written back to ImApi.
        findViewById<ListItem>(ResourceIds.switchMessage).switchView.isChecked = ImApi.getInstance().isMuted(groupId)
        findViewById<ListItem>(ResourceIds.chatTop).switchView.isChecked = ImApi.getInstance().isFriend(groupId)
        findViewById<TextView>(ResourceIds.delQuit).setOnClickListener {
            askDelQuit()
        }
        findViewById<TextView>(ResourceIds.clearMessage).setOnClickListener {
            askClearMessage(it)
        }
        // Runs last so every view it fills is already wired.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelMemberEvent(event: GroupDelMemberEvent) {
        // Only result 2 is handled: the local conversation is removed, ConversationRemoveEvent
        // tells other screens, and this one closes.
        if(event.result == 2){
            //自主退群
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.exitGroupSuccess)
            ConversationManager.getInstance().removeConversation(groupId)
            EventBus.getDefault().post(ConversationRemoveEvent.getInstance(groupId))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupInfoEvent(event: GroupInfoEvent) {
        val groups = event.groups
        groups?.let {
            // Every group in the event is checked; only the one whose id equals groupId is
            // applied, and if several match the last one wins.
            for (group in groups) {
                if (group.id == groupId) {
                    groupInfo = group
                    if(UserData.isHost(groupInfo) || UserData.isAdmin(groupInfo)){
                        adapter.setCanDelete(true)
                    }else{
                        adapter.setCanDelete(false)
                    }
                    // Asks ImApi for members with arguments 0 and 16; updateUI still shows at most
                    // 8 of them.
                    val groupMembers = ImApi.getInstance().getGroupMembers(groupId,0,16)
                    updateUI(groupMembers)
                    var myName= ImApi.getInstance().getNameOf(UserData.getUid().toInt(),groupId)
                    findViewById<ListItem>(ResourceIds.groupMyNick).setEndTitle(myName)
                    //显示当前群总人数
                    if (groupInfo != null && groupInfo!!.memberCnt != 0) {
                        setTitle(getString(R.string.chat_group_members) + "(" + groupInfo!!.memberCnt + ")")
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupUserListEvent(event: MemberListEvent) {
        // The event carries an Int group id, so groupId is narrowed with toInt for the comparison.
        if (event.groupId == groupId.toInt()) {
            val userList = event.userList
            updateUI(userList)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

}
