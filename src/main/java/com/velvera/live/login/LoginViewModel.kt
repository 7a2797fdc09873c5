package com.velvera.live.login

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.net.RequestListener
import com.velvera.base.net.Response
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.LoginInfo
import com.velvera.live.entity.User
import rx.Observable

/**
 * Login of the live app: by phone and password, or by phone and SMS code (the password is null).
 */
class LoginViewModel : BaseViewModel<Model>(), SmsCodeViewModel {
    val getSmsCodeSuccess = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()

    override fun createModel(): Model = Model

    override fun getSmsCodeSuccess() {
        getSmsCodeSuccess.value = true
    }

    fun login(phone: String?, smsCode: String?, password: String?) {
        // Password login stores the login info through Model.login; a verified code answers it too.
        val request: Observable<Response<LoginInfo>> = if (password != null) {
            model.login(System.currentTimeMillis().toString(), phone, password)
        } else {
            model.verifySmsCode(phone, smsCode)
        }
        request.subscribe(object : RequestListener<LoginInfo>(this) {
            override fun onSuccess(data: LoginInfo?) {
                // A success without login info is handled like a failure: a toast is shown and
                // loginSuccess becomes false.
                if (data == null) {
                    onFail(null)
                    return
                }
                // Login info is stored before loginSuccess fires, so observers already see a
                // logged-in user. User info is fetched only afterwards.
                User.INSTANCE.setLoginInfo(data)
                loginSuccess.value = true
                GlobalViewModel.fetchUserInfo()
            }

            override fun onFail(e: Throwable?) {
                ToastUtils.showShort(R.string.login_fail)
                loginSuccess.value = false
            }
        })
    }
}
