package com.solrenor.im.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.im.R
import app.im.ImApi
import app.media.MessageFactory
import app.media.ToastUtil
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.Group
import com.solrenor.lib.event.GroupInfoEvent
import com.solrenor.lib.event.GroupJoinConfirmEvent
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.utils.TimeUtil
import com.google.gson.JsonObject
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lets the user confirm joining a group from a shared code; the final outcome arrives through
 * GroupJoinConfirmEvent.
 */
class GroupJoinConfirmActivity : BaseStatefulActivity<DefaultViewModel>() {
    private var showProgress = false

    companion object {
        /**
         * type 1 takes a separate path in joinGroup; other types check expireTm against the
         * current time.
         */
        fun start(context: Context, groupId: Long?, expireTm: Int, verify: String, uid: Int, type: Int) {
            Intent(context, GroupJoinConfirmActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("expireTm", expireTm)
                putExtra("verify", verify)
                putExtra("uid", uid)
                putExtra("type", type)
                context.startActivity(this)
            }
        }
    }

    private val groupId: Long by lazy {
        // A missing extra reads as group 0.
        intent.getLongExtra("groupId", 0L)
    }

    private val expireTm: Int by lazy {
        intent.getIntExtra("expireTm", 0)
    }

    private val mType: Int by lazy {
        intent.getIntExtra("type", 0)
    }

    private val uid: Int by lazy {
        intent.getIntExtra("uid", 0)
    }

    private val verify: String? by lazy {
        intent.getStringExtra("verify")
    }

    private var isStranger = true

    /**
     * Read on first use: getString needs the screen's resources, which a property initialiser
     * runs before.
     */
    private val groupName: String by lazy { getString(R.string.groupChat) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_group_join_confirm)
        // The subscribers are sticky, so an event posted before registration is still delivered
        // right after this call.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tvLogin).setOnClickListener {
            joinGroup()
        }
        // With no local copy of the group, a fetch is requested; refresh then runs from
        // onGroupInfoList when GroupInfoEvent arrives.
        ImApi.getInstance().getGroup2(groupId)?.apply {
            refresh(this)
        } ?: run {
            val ids = ArrayList<Long>()
            ids.add(groupId)
            ImApi.getInstance().setBatchFlag(ids, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun goGroup() {
        ChatActivity.chat(this, groupId, groupName)
    }

    private fun joinGroup() {
        // Users who are already members go straight to the chat without any checks.
        if (!isStranger) {
            goGroup()
            return
        }
        // A group the user is not in yet is not stored; the one shown (refresh) stands in for it.
        val group = ImApi.getInstance().getGroup2(groupId) ?: shownGroup ?: return
        val result = if (mType == 1) {
            // For type 1, a second tap does nothing while showProgress is set.
            if (showProgress) {
                return
            }
            // For type 1, when add_limits is not 1 a request is sent and the method returns
            // without a toast; only add_limits == 1 reaches the qrcodeNotUsed message.
            if (group.add_limits != 1) {
                val ids = ArrayList<Int>()
                ids.add(UserData.getUid().toInt())
                ImApi.getInstance().clearMembers(groupId, ids)
                val json = JsonObject().toString()
                val msg = MessageFactory.create(
                    10011,
                    json,
                    groupId
                )
                ImApi.getInstance().deleteMessage(msg)
                return
            }
            R.string.qrcodeNotUsed
        } else {
            // expireTm is in seconds, so the millisecond clock is divided by 1000 before
            // comparing.
            val now = TimeUtil.currentTimeMillis() / 1000
            if (now > expireTm) {
                R.string.qrcodeExpaire
            } else if (group.add_limits == 1) {
                R.string.qrcodeNotUsed
            } else {
                // A non-empty verify string sends the join request, and the result comes back in
                // onEventGroupJoinConfirm.
                if (verify!!.isNotEmpty()) {
                    ImApi.getInstance().updateField(groupId.toInt(), uid, verify)
                    return
                }
                R.string.qrcodeExpaired
            }
        }
        ToastUtil.show(result)
    }

    private var shownGroup: Group? = null

    private fun refresh(group: Group) {
        shownGroup = group
        val ivHeader = findViewById<LinearLayout>(R.id.headerView)
        if (group == null) {
            ivHeader.gone()
            findViewById<LinearLayout>(R.id.joinView).gone()
            findViewById<LinearLayout>(R.id.buttonView).gone()
            findViewById<LinearLayout>(R.id.tipsLayout).visible()
        } else {
            ivHeader.visible()
            findViewById<LinearLayout>(R.id.joinView).visible()
            findViewById<LinearLayout>(R.id.buttonView).visible()
            findViewById<LinearLayout>(R.id.tipsLayout).gone()
        }

        // Loads at most 16 members, starting from index 0, for the portrait collage and the
        // fallback name.
        val members = ImApi.getInstance().getGroupMembers(groupId, 0, 16)
        val headUrlLists = ArrayList<Any>()
        var nameStrings = ""
        members.forEach { u ->
            headUrlLists.add(u.headUrl)
            nameStrings += u.nickName
        }
        val groupphotoid = group?.groupheadurl
        // A set group photo replaces the collage of member heads.
        if (groupphotoid != null && groupphotoid.isNotEmpty()) {
            headUrlLists.clear()
            headUrlLists.add(groupphotoid)
        }

        findViewById<UserIconView>(R.id.ivPortrait).apply {
            setIconUrls(headUrlLists)
        }

        // With an empty group name, the title is the member nicknames joined with no separator.
        if (group.groupname.isNotEmpty())
            findViewById<TextView>(R.id.nickName).text = group.groupname
        else
            findViewById<TextView>(R.id.nickName).text = nameStrings
        findViewById<TextView>(R.id.tipsView).text =
            getString(R.string.subMember, members.size.toString())
        // Membership is worked out again on every refresh, so the button follows the latest member
        // list.
        isStranger = true
        group.groupUsers.forEach { u ->
            if (u.id == UserData.getUid()) {
                isStranger = false
            }
        }
        val login = findViewById<TextView>(R.id.tvLogin)
        if (isStranger) {
            findViewById<TextView>(R.id.joinBlack).text = getString(R.string.confirmJoinGroup)
            login.text = getString(R.string.joinThisGroup)
        } else {
            findViewById<TextView>(R.id.joinBlack).text = getString(R.string.joinGroup)
            login.text = getString(R.string.goGroup)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventGroupJoinConfirm(event: GroupJoinConfirmEvent) {
        val result = event.result
        // 1 means the join succeeded: a request is sent, then the chat opens.
        if (result == 1) {
            val obj = JsonObject()
            obj.addProperty("type", mType)
            obj.addProperty("expiretm", expireTm)
            obj.addProperty("groupkey", groupId)
            obj.addProperty("uid", uid)
            obj.addProperty("verify", verify)
            val msg = MessageFactory.create(
                10004,
                obj.toString(),
                groupId
            )
            ImApi.getInstance().deleteMessage(msg)
            goGroup()
        } else {
            // 14 and 20 have their own messages; any other failure code shows the expired-code
            // message.
            val tipId = when (result) {
                14 -> R.string.qrcodeNotUsed
                20 -> R.string.noIligleQrcode
                else -> R.string.qrcodeExpaired
            }
            ToastUtil.show(tipId)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGroupInfoList(event: GroupInfoEvent) {
        // GroupInfoEvent can carry many groups, and only the one matching this screen's groupId
        // refreshes it.
        event.groups.forEach { g ->
            if (g.id == groupId) {
                refresh(g)
            }
        }
    }
}
