package com.velvera.live.login

import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R
import com.velvera.live.api.Model

/**
 * Shared by the view models that ask the server to send an SMS code: getSmsCode sends the request
 * and calls getSmsCodeSuccess once the server has accepted it.
 */
interface SmsCodeViewModel {

    fun getSmsCode(phone: String) {
        // Implementers that are not a BaseViewModel pass null to RequestListener.
        Model.getSmsCode(phone).subscribe(object : RequestListener<Any>(this as? BaseViewModel<*>) {
            override fun onSuccess(data: Any?) {
                // Any reply counts as sent, whatever its data. A failure only shows a toast and
                // never calls getSmsCodeSuccess.
                getSmsCodeSuccess()
            }

            override fun onFail(e: Throwable?) {
                ToastUtils.showShort(R.string.sendFailedTryAgain)
            }
        })
    }

    fun getSmsCodeSuccess()
}
