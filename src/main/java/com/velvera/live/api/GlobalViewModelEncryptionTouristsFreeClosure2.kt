/*
 * Handles the result of an encrypted tourist login. A failure marks loginSuccess false, shows a
 * retry toast and opens LoginActivity. A success marks loginSuccess true, keeps the score H5 URL
 * when data is present, and sets up follow-on requests before posting LoginFreeLanEvent.
 */
package com.velvera.live.api

import app.media.ToastUtil
import com.solrenor.im.IMApp
import com.solrenor.im.login.LoginActivity
import com.velvera.base.net.RequestListener
import com.velvera.base.util.App
import com.velvera.live.R
import com.velvera.live.entity.LoginInfo
import com.velvera.live.event.LoginFreeLanEvent
import org.greenrobot.eventbus.EventBus

/**
 * 入口免费游客 加密
 */
class GlobalViewModelEncryptionTouristsFreeClosure2(private val isLoginByUser: Boolean) :
    RequestListener<LoginInfo>() {
    override fun onFail(t: Throwable?) {
        GlobalViewModel.loginSuccess.value = false
        ToastUtil.showToast(R.string.loginFailTryAgain)
        LoginActivity.start(App.getApplicationContext());

    }

    override fun onSuccess(data: LoginInfo?) {
        GlobalViewModel.loginSuccess.value = true
        if (data != null) {
            IMApp.webH5Url = data.score_h5_url
        }
        // Unlike the customer login handler, this path requests server config and followed matches
        // but not user info.
        GlobalViewModel.fetchServerConfig()
        GlobalViewModel.getFocusMatch()
        // The flag is set on the shared event before the post so that subscribers see it.
        LoginFreeLanEvent.isLoginByUser = isLoginByUser
        EventBus.getDefault().post(LoginFreeLanEvent.INSTANCE)


    }
}
