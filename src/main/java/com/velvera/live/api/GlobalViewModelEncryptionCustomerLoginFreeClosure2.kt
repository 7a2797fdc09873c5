/*
 * Handles the result of an encrypted customer login. On failure, it marks loginSuccess false,
 * shows a retry toast and opens LoginActivity. On success, it marks loginSuccess true and keeps
 * the score H5 URL when data is present. It then requests server config, followed matches and user
 * info, and posts LoginFreeLanEvent.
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
 * 入口入口免费 加密
 */
class GlobalViewModelEncryptionCustomerLoginFreeClosure2(private val isLoginByUser: Boolean) :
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
        GlobalViewModel.fetchServerConfig()

        GlobalViewModel.getFocusMatch()   //获得关注比赛
        GlobalViewModel.fetchUserInfo()
        // The flag goes into the event's shared field before posting, so subscribers read it from
        // there rather than from the event instance.
        LoginFreeLanEvent.isLoginByUser = isLoginByUser
        EventBus.getDefault().post(LoginFreeLanEvent.INSTANCE)

    }

}
