/*
 * Parses each response into a Maintain and publishes it to isNotMaintain whatever its withdrawal
 * value. Request errors are ignored, and a parse exception is not caught here.
 */
package com.velvera.live.api

import com.zhy.http.okhttp.callback.StringCallback
import com.google.gson.Gson
import com.velvera.live.dao.Maintain
import okhttp3.Call

/**
 * 服务器维护
 */
class GlobalViewModelMaintainClosure : StringCallback() {
    override fun onError(call: Call, e: Exception) {
    }

    override fun onResponse(response: String) {
        val gson = Gson()
        GlobalViewModel.isNotMaintain.value = gson.fromJson(response, Maintain::class.java)

    }
}
