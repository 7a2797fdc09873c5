/*
 * Stores the response's user info, null included, on the shared User instance and passes the
 * response through unchanged.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.User
import com.velvera.live.entity.UserInfo
import rx.functions.Func1

object ModelGetUserInfoClosure : Func1<Response<UserInfo>, Response<UserInfo>> {

    override fun call(response: Response<UserInfo>): Response<UserInfo> {
        User.INSTANCE.userInfo = response?.data
        return response
    }
}
