/*
 * Builds hash-routed H5 page URLs that carry the current user's session fields as a query string,
 * parses JSON messages into WebData, and opens an IM chat with a user. getUrl and getActivityUrl
 * both end their URLs with the query from getData.
 */
package com.velvera.live.api

import android.content.Context
import android.text.TextUtils
import com.solrenor.im.IMApp
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.data.UserData
import app.im.AppContext
import app.im.ImApi
import com.velvera.live.entity.User
import com.velvera.live.entity.WebData
import com.velvera.live.networks.JsonUtil

object WebUtil {

    fun getUrl(path: String): String {
        val webH5Url = IMApp.webH5Url
        // Appends a trailing slash and writes it back to IMApp, so later calls find the base
        // already normalised.
        if (webH5Url != null && !webH5Url.endsWith("/")) {
            IMApp.webH5Url = IMApp.webH5Url + "/"
        }
        // Example: base "h/" and path "match" give "h/#/match/?os=android&..."; an empty path
        // drops the path segment and its slash.
        var url: String = IMApp.webH5Url + "#/" + path + "/" + getData()
        if (TextUtils.isEmpty(path)) {
            url = IMApp.webH5Url + "#/" + getData()
        }
        println("getUrl=========>" + IMApp.webH5Url + "#/" + path)
        return url
    }

    private fun getData(): String {
        // A missing token or customer id is sent as an empty value.
        return "?os=" + "android" +
                "&token=" + (if (User.INSTANCE.token != null) User.INSTANCE.token!! else "") +
                "&uid=" + UserData.user?.uid +
                "&fastkey=" + UserData.fastKey +
                "&customerId=" + (if (User.INSTANCE.id != null) User.INSTANCE.id.toString() else "") +
                "&fid=" + UserData.user?.fid +
                "&channel=" + AppContext.getDeviceToken() +
                "&language=" + AppContext.readLanguageFromManifest()
    }


    fun getWebData(msg: String?): WebData? {
        // Null or empty input returns null without parsing, and any parse exception also yields
        // null.
        if (msg == null || msg.isEmpty()) {
            return null
        }
        var webData: WebData? = null
        try {
            webData = JsonUtil
                .stringToObject(msg, WebData::class.java) as WebData
        } catch (e: Exception) {
            // 解析失败时返回 null
        }
        return webData
    }

    fun getActivityUrl(path: String, id: Int): String {
        // The id joins getData's query with "&" instead of starting a new query.
        return getUrl(path) + "&id=" + id
    }

    /**
     * 开聊天页面
     */
    fun goChat(context: Context, uid: Long) {
        // The conversation id is formed from the peer uid and the current user's uid.
        val id = AppContext.packIds(uid, UserData.getUid())
        var name = ""
        val user: com.solrenor.lib.entity.User? = ImApi.getInstance().getUser(uid)
        if (user != null) {
            name = user.nickName
        } else {
            // When ImApi has no such user, the chat opens with an empty name after
            // updateMediaRecord is called for that uid.
            ImApi.getInstance().updateMediaRecord("", uid.toInt(), 0, 0)
        }
        ChatActivity.chat(context, id, name, false, true)
    }
}
