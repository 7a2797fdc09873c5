/*
 * Shows another member's profile, found by the user id, fid or phone number passed as intent
 * extras, and offers chat, remark, recommend, invite, delete and a blacklist toggle. onCreate
 * takes a first snapshot from the ImApi user cache, wires the buttons, calls
 * ImApi.initUserRelation and registers with EventBus. A matching UserInfoEvent later replaces
 * userInfo and the black flag and redraws through refreshInfo. userInfo, black and the intent
 * extras are the state the handlers read, and most handlers fall back to the intent userId while
 * userInfo is null. The EventBus registration made in onCreate is removed in onDestroy.
 */
package com.solrenor.im.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.base.common.util.ColorCompat
import app.res.ColorResources
import app.im.R
import app.res.ResourceIds
import app.im.AppContext
import app.im.ImApi
import app.media.MessageFactory
import com.solrenor.im.chat.AddFriendValidActivity
import com.solrenor.im.chat.ChatActivity
import com.solrenor.im.chat.VoiceViewModel
import com.solrenor.im.common.NAskDialog
import com.solrenor.lib.activity.PhotoPagerActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.entity.User
import com.solrenor.lib.event.AliasChangeEvent
import com.solrenor.lib.event.UserInfoEvent
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.ui.list.ListItem
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemberDetailActivity : BaseTitleBarActivity<VoiceViewModel>() {
    /**
     * A missing extra reads as 0, which privateChat and showSelector treat as no id given and then
     * use userInfo's id instead.
     */
    private val userId by lazy {
        intent.getLongExtra("userId", 0L)
    }

    private val fid by lazy {
        intent.getLongExtra("fid", 0L)
    }

    private val phoneNum by lazy {
        intent.getStringExtra("phoneNum")
    }

    /**
     * The profile being shown; it stays null until the cache or a UserInfoEvent supplies one.
     */
    private var userInfo: User? = null
    private var menuMore: ImageView? = null
    /**
     * Local copy of ImApi.isTypeEnabled for this user; it is passed to the menu dialog and flipped
     * by that dialog's dropBlackList action.
     */
    private var black = false

    /**
     * Uses the loaded profile's id before the intent id, narrowed to Int, then closes the screen
     * without waiting for any result.
     */
    private fun confirmDelFriend() {
        ImApi.getInstance().removeByType((userInfo?.id ?: userId).toInt())
        finish()
    }

    /**
     * Only the dialog's positive button reaches confirmDelFriend; the negative button does
     * nothing.
     */
    private fun delFriend() {
        NAskDialog.show(
            this,
            getString(R.string.ask_title_unsubscribe_anchor),
            getString(R.string.ask_content_delete_friend),
            object : NAskDialog.Callback {
                override fun onPositive() {
                    confirmDelFriend()
                }

                override fun onNegative() {
                }
            }
        )
    }

    /**
     * Redraws the header, status line, name and sign, then picks which actions are visible; when
     * neither userInfo nor the cache has the user it returns at once and leaves the layout
     * untouched.
     */
    private fun refreshInfo() {
        val user = userInfo ?: ImApi.getInstance().getUser(userId) ?: return
        findViewById<UserIconView>(ResourceIds.ivChatHead).setIconUrl(user.headUrl)
        findViewById<UserIconView>(ResourceIds.ivChatHead).showAnchor(user.userType == 1)
        findViewById<TextView>(ResourceIds.frId).text = "${getString(R.string.setID)}: ${user.fid}"

        // A lastlogouttime of 0, or viewing one's own profile, shows the online text and -1 shows
        // the personal_info text; any other value is taken as seconds, so 60 becomes 60000 ms
        // before formatting between the offline and online strings.
        val statusText = if (user.lastlogouttime != 0 && !UserData.isMe(userId)) {
            if (user.lastlogouttime == -1) {
                getString(R.string.personal_info)
            } else {
                getString(R.string.offlineStatus) +
                        TimeUtil.formatTime(user.lastlogouttime.toLong() * 1000) + getString(R.string.online)
            }
        } else {
            getString(R.string.onlineStatus)
        }
        title = statusText

        // When the name from getNameByType is non-empty, it replaces the nickname as the displayed
        // name.
        val alias = ImApi.getInstance().getNameByType(user.id.toInt())
        if (alias?.isNotEmpty() == true) {
            findViewById<TextView>(ResourceIds.chat_group_name).text = alias
            findViewById<ListItem>(ResourceIds.remark).setEndTitle(user.alias)
        } else {
            findViewById<TextView>(ResourceIds.chat_group_name).text = user.nickName
        }

        if (TextUtils.isEmpty(user.sign)) {
            findViewById<TextView>(ResourceIds.frStatus).gone()
        } else {
            findViewById<TextView>(ResourceIds.frStatus).visible()
            findViewById<TextView>(ResourceIds.frStatus).text = user.sign
        }

        // For one's own profile, remark, recommend and the menu are hidden and the isPinned check
        // is skipped.
        if (UserData.isMe(user.id)) {
            findViewById<ListItem>(ResourceIds.remark).gone()
            findViewById<ListItem>(ResourceIds.recommFriend).gone()
            menuMore?.gone()
            return
        } else {
            // When the user is not pinned, only the invite card stays visible; when pinned, chat,
            // remark and recommend are shown and invite is hidden. Both branches set each of these
            // views, so a later refresh can switch between them.
            if (!ImApi.getInstance().isPinned(user.id)) {
                findViewById<ListItem>(ResourceIds.recommFriend).gone()
                findViewById<CardView>(ResourceIds.privateChat).gone()
                findViewById<ListItem>(ResourceIds.remark).gone()
                menuMore?.gone()
                findViewById<CardView>(ResourceIds.inviteFriend).visible()
                return
            } else {
                findViewById<ListItem>(ResourceIds.remark).visible()
                findViewById<ListItem>(ResourceIds.recommFriend).visible()
                findViewById<CardView>(ResourceIds.privateChat).visible()
                findViewById<CardView>(ResourceIds.inviteFriend).gone()
            }
        }
    }

    /**
     * Builds a card message from the cached user record, using the intent id or, when that is 0,
     * the loaded profile's id, and opens RecommCardActivity with it.
     */
    private fun showSelector() {
        if (userInfo == null) return
        var userId = userId
        if (this.userId == 0L) {
            userId = userInfo?.id ?: return
        }
        val user = ImApi.getInstance().getUser(userId) ?: return
        val message = MessageFactory.createMessage(
            7,
            MessageFactory.createCardContent(
                user.fid, user.id, user.nickName, user.headUrl
            ),
            0
        )
        RecommCardActivity.Companion.start(this, message)
    }

    /**
     * Reacts only when the event's user matches the intent userId, and copies the new alias into
     * userInfo before redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAliasModify(event: AliasChangeEvent) {
        val user = event.user ?: return
        if (user.id == userId) {
            userInfo!!.alias = user.alias
            refreshInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUserInfo(event: UserInfoEvent) {
        val user = event.user
        // The event is accepted when the user id or fid matches, or failing both, when a non-empty
        // phoneNum equals the user's phone. Opened with userId 0, fid 0 and a phone number, only
        // the phone can match.
        if (userId != user.id && fid != user.fid.toLong()) {
            if (phoneNum.isNullOrEmpty() || phoneNum != user.phone) {
                return
            }
        }
        userInfo = user
        // black is read again for the new profile so that the menu dialog shows its current state.
        black = ImApi.getInstance().isTypeEnabled(user.id.toInt())
        refreshInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_member_detail)

        // May be null when the cache lacks the user; a later UserInfoEvent can fill it.
        userInfo = ImApi.getInstance().getUser(userId)

        titleBar.tvTitle.setTextColor(ColorCompat.getColor(ColorResources.darkColor))
        titleBar.tvTitle.setTextSize(14f)

        // Only positive ids are queried; otherwise black stays false until a UserInfoEvent sets
        // it.
        if (userId > 0) {
            black = ImApi.getInstance().isTypeEnabled(userId.toInt())
        }

        menuMore = titleBar.addIconMenu(
            R.drawable.icon_info,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MemberDetailDialog.Companion.show(
                        v?.context,
                        black,
                        object : MemberDetailDialog.Callback {
                            override fun del() {
                                delFriend()
                            }

                            // Flips the local flag first and then writes it to ImApi, so the next
                            // time the dialog opens it gets the new value.
                            override fun dropBlackList() {
                                black = !black
                                ImApi.getInstance().setBoolValue((userInfo?.id ?: userId).toInt(), black)
                            }
                        }
                    )
                }
            }
        ) as ImageView

        findViewById<CardView>(ResourceIds.privateChat).setOnClickListener {
            // The chat id packs the target id with one's own uid; if the intent userId is 0 and no
            // profile is loaded, id is null and the tap does nothing.
            val id = if (userId == 0L) {
                userInfo?.run { AppContext.packIds(this.id, UserData.getUid()) }
            } else {
                AppContext.packIds(userId, UserData.getUid())
            }
            val name = if (userInfo != null) userInfo?.nickName.toString() else ImApi.getInstance().getUser(userId)?.nickName ?: ""
            if (id != null) {
                ChatActivity.chat(it.context, id, name)
                finish()
            }
        }

        findViewById<ListItem>(ResourceIds.remark).setOnClickListener {
            RemarkMdyActivity.start(this@MemberDetailActivity, userInfo?.id ?: userId)
        }

        findViewById<UserIconView>(ResourceIds.ivChatHead).setOnClickListener {
            userInfo?.headUrl?.let {
                PhotoPagerActivity.start(listOf(it), 0)
            }
        }

        findViewById<CardView>(ResourceIds.inviteFriend).setOnClickListener { view ->
            userInfo?.let {
                AddFriendValidActivity.start(
                    view.context, userId, it.fid, userInfo?.phone
                )
            }
        }

        findViewById<ListItem>(ResourceIds.recommFriend).setOnClickListener {
            showSelector()
        }

        // The Long ids are converted with toInt, which keeps only their low 32 bits.
        ImApi.getInstance().initUserRelation(phoneNum, userId.toInt(), fid.toInt(), 0)
        // Registration lets both @Subscribe handlers run on the main thread; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        // The first draw uses whatever the cache held when onCreate ran.
        refreshInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Nullable ids go in as boxed extras, and a null or absent value reads back as 0 in the
         * lazy fields; FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context.
         */
        fun start(context: Context, userId: Long?, fid: Long?, phoneNum: String?) {
            val intent = Intent(context, MemberDetailActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("fid", fid)
            intent.putExtra("phoneNum", phoneNum)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
