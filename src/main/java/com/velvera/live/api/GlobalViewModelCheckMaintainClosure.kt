/*
 * Tries the domains in NetDao.maintainDomain one at a time until one returns a parsable
 * maintenance reply. A network error or an unparsable body advances the shared
 * GlobalViewModel.mainIdx and calls checkMaintain with the next domain. A parsed reply ends the
 * walk.
 */
package com.velvera.live.api

import app.im.AppLogger
import com.zhy.http.okhttp.callback.StringCallback
import com.google.gson.Gson
import com.velvera.live.dao.Maintain
import com.velvera.live.dao.NetDao
import okhttp3.Call

/**
 * 检测维护
 */
class GlobalViewModelCheckMaintainClosure(private val url: String?) : StringCallback() {
    override fun onError(call: Call, e: Exception) {
        AppLogger.logError("TAG",e.toString())
        GlobalViewModel.mainIdx++
        if (GlobalViewModel.mainIdx < NetDao.maintainDomain.size) {              //列表中还有链接 继续loop
            GlobalViewModel.checkMaintain(NetDao.maintainDomain[GlobalViewModel.mainIdx])
        }
    }

    override fun onResponse(response: String) {
        try {
            if (url != null) {

                // This is set before parsing, so a domain whose body then fails to parse is still
                // recorded here.
                GlobalViewModel.maintainUrl = url
            }
            val gson = Gson()
            // A domain under maintenance (withdrawal not 0) is published for HomeActivity to show.
            val maintain = gson.fromJson(response, Maintain::class.java)
            if (maintain != null && maintain.withdrawal != 0) GlobalViewModel.isMaintain.value = maintain
        } catch (e: Exception) {
            GlobalViewModel.mainIdx++
            if (GlobalViewModel.mainIdx < NetDao.maintainDomain.size) {         //列表中还有链接 继续loop
                GlobalViewModel.checkMaintain(NetDao.maintainDomain[GlobalViewModel.mainIdx])
            }
        }
    }
}
