/*
 * Holds one news entry read from JSON, with the `SerializedName` keys mapping the server's
 * snake_case fields. It also carries a jump target, and `jump` turns `jumpType` plus the matching
 * fields into a screen launch. Only the fields that fit the chosen type are read.
 */
package com.velvera.live.entity

import android.content.Context
import androidx.annotation.Keep
import com.solrenor.lib.activity.WebActivity
import com.google.gson.annotations.SerializedName
import com.velvera.live.main.home.news.NewsDetailActivity
import com.velvera.live.room.RoomActivity

@Keep
class News {
    var id: Int = 0

    @SerializedName("type_id")
    var type: Int? = 1
    var title: String? = null
    var status: Int = 0

    var new_content: NewContent? = null

    class NewContent {
        var title: String = ""
        var content: String = ""
        var id: String = ""
    }

    var updateTime: String? = null
    var sort: Int = 0

    @SerializedName("jump_type")
    var jumpType: Int = 0

    @SerializedName("jump_url")
    var jumpUrl: String? = null

    @SerializedName("jump_event_id")
    var jumpEventId: String? = null

    @SerializedName("jump_room_id")
    var jumpRoomId: String? = null

    /**
     * Opens the target for [jumpType]: 1 web page, 2 room, 3 room of an event, 99 news detail.
     */
    fun jump(context: Context) {
        // Any other `jumpType`, including the default 0, falls through and opens nothing.
        when (jumpType) {
            1 -> {
                WebActivity.start(context, jumpUrl, true)
            }
            2 -> {
                RoomActivity.start(context, jumpRoomId)
            }
            3 -> {
                RoomActivity.start(context, matchId = jumpEventId, matchType = type)
            }
            99 -> {
                // If `new_content` is null, the detail screen gets null id, title and content
                // instead of failing here.
                NewsDetailActivity.start(context, new_content?.id, new_content?.title, new_content?.content)
            }
        }
    }
}
