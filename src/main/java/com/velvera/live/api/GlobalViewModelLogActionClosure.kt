/*
 * Callback for a log upload. On error it prints the stack trace, and on success it logs the
 * response body under the tag logAction.
 */
package com.velvera.live.api

import app.im.AppLogger
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 提交日志
 */
class GlobalViewModelLogActionClosure : StringCallback() {
    override fun onError(call: Call, e: Exception) {
        e.printStackTrace()
    }

    override fun onResponse(response: String) {
        AppLogger.logDebug("logAction", response)
    }
}
