/*
 * Rx mapping step for the tourist login. It stores the payload in User.loginInfo, or null for a
 * null response, and returns the response unchanged.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.LoginInfo
import com.velvera.live.entity.User
import rx.functions.Func1

//加密后的免费游客
object GlobalViewModelEncryptionTouristsFreeClosure: Func1<Response<LoginInfo>, Response<LoginInfo>> {
    override fun call(response: Response<LoginInfo>?): Response<LoginInfo>? {
        User.loginInfo = response?.data
        return response
    }
}
