/*
 * Holds a banner that Gson reads from JSON and routes a tap on it through jump(). jump picks one
 * action from jumpType: it opens a URL, a room, a verify screen, a service chat or a web page, or
 * it posts an EventBus event. The type field does more than one job. It is passed as the match
 * type for match banners and as a numeric id for the service chat.
 */
package com.velvera.live.entity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.annotation.Keep

import app.im.AppContext

import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.activity.WebActivity
import com.solrenor.lib.data.UserData
import com.google.gson.annotations.SerializedName
import com.velvera.base.util.getString
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.WebUtil
import com.velvera.live.event.MainTabEvent
import com.velvera.live.event.TabMatchTypeEvent
import com.velvera.live.main.mine.verify.AnchorVerifyActivity
import com.velvera.live.room.RoomActivity

import org.greenrobot.eventbus.EventBus

@Keep
class Banner {
    @SerializedName("type_id")
    var type: Int? = 1
    @SerializedName("jump_room_id")
    var jumpRoomId: String? = null
    @SerializedName("jump_event_id")
    var jumpEventId: String? = null
    @SerializedName("jump_url")
    var jumpUrl: String? = null
    /**
     * This defaults to 0, which matches no JUMP_TYPE constant, so jump does nothing when the JSON
     * has no jump_type.
     */
    @SerializedName("jump_type")
    var jumpType = 0

    @SerializedName("banner_title")
    var title: String? = null
    var color: String? = null
    var cover: String? = null
    var cover_app: String? = null
    var id: Long = 0

    var status = 0
    var sort = 0
    var updateTime: String? = null

    /**
     * 跳转到H5
     */
    private fun openUrl(mContext: Context, url: String?) {
        // A null or empty URL returns here, before any intent is started and before the action is
        // logged.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // An implicit VIEW intent lets the system pick the handling app, unlike the invite and
        // activity types, which use the in-app WebActivity.
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse(url)
        mContext.startActivity(intent)
        // Logging runs only after startActivity returns, so an exception from the start also skips
        // the log.
        GlobalViewModel.logAction(23)
    }

    /**
     * Each case does a single action from this banner's fields. A jumpType with no matching case
     * does nothing, as does JUMP_TYPE_NEWS.
     */
    fun jump(mContext: Context) {
        when (jumpType) {
            JUMP_TYPE_H5 -> {
                openUrl(mContext, jumpUrl)
            }
            JUMP_TYPE_ANCHOR -> RoomActivity.start(mContext, jumpRoomId)
            // For match banners the type field is passed as the match type rather than a banner
            // category.
            JUMP_TYPE_MATCH -> RoomActivity.start(mContext, matchType = type, matchId = jumpEventId)
            JUMP_TYPE_ANCHOR_VERIFY -> AnchorVerifyActivity.start(mContext)
            JUMP_TYPE_SERVICE -> {
                // Here type is used as a numeric id packed with the current uid to build the
                // session id, so a null type throws NullPointerException before the chat opens.
                val sessionId = AppContext.packIds(type?.toLong() ?: throw  NullPointerException(), UserData.getUid())
                ChatActivity.chat(mContext, sessionId, getString(R.string.service), false, true)
            }
            JUMP_TYPE_INVITE -> WebActivity.start(mContext, WebUtil.getUrl("invitef"))
            JUMP_TYPE_ACTIVITY -> WebActivity.start(mContext, WebUtil.getUrl("activity"))
            // When jumpEventId is null or non-numeric nothing is posted.
            JUMP_TYPE_TAB_INDEX -> jumpEventId?.toIntOrNull()?.let { EventBus.getDefault().post(TabMatchTypeEvent(it)) }
            // This ignores every field and always posts MainTabEvent(1).
            JUMP_TYPE_SCHEDULE -> EventBus.getDefault().post(MainTabEvent(1))
            JUMP_TYPE_NEWS -> {
            }
        }

    }

    /**
     * jump compares jumpType, read from the jump_type JSON key, against these values.
     */
    companion object {
        const val JUMP_TYPE_H5 = 1//h5
        const val JUMP_TYPE_ANCHOR = 2//主播
        const val JUMP_TYPE_MATCH = 3//赛事
        const val JUMP_TYPE_ANCHOR_VERIFY = 4// 成为主播
        const val JUMP_TYPE_SERVICE = 5//客服
        const val JUMP_TYPE_INVITE = 6//邀请
        const val JUMP_TYPE_ACTIVITY = 7//活动
        const val JUMP_TYPE_TAB_INDEX = 8//类型
        const val JUMP_TYPE_SCHEDULE = 9//赛程
        const val JUMP_TYPE_NEWS = 99
    }

}
