/*
 * Wraps a login callback so the app's login flag is set, with a refresh on success, before the
 * wrapped callback hears the outcome.
 */
package com.solrenor.im

import app.im.LoginCallback

class IMAppLoginClosure2(private val callback: LoginCallback) : LoginCallback {

    override fun onError(module: String, code: Int, errMsg: String) {
        IMApp.setLogin(false)
        callback.onError(module, code, errMsg)
    }

    override fun onSuccess(result: Any?) {
        IMApp.setLogin(true)
        IMApp.refresh()
        callback.onSuccess(result)
    }

}
