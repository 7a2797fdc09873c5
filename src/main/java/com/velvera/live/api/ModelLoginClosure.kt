/*
 * Passes a login response through unchanged after storing its data in User.loginInfo; a null
 * response stores null.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.LoginInfo
import com.velvera.live.entity.User
import rx.functions.Func1

object ModelLoginClosure : Func1<Response<LoginInfo>, Response<LoginInfo>> {

	override fun call(response: Response<LoginInfo>?): Response<LoginInfo>? {
		User.loginInfo = response?.data
		return response
	}

}
