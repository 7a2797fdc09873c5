/*
 * Ignores the given url and asks the encrypted API for watch history, using a token read from the
 * disk cache under LOCAL_WATCH_HISTORY.
 */
package com.velvera.live.api

import com.blankj.utilcode.util.CacheDiskUtils
import com.velvera.base.net.Response
import com.velvera.live.entity.Live
import rx.Observable
import rx.functions.Func1

object ModelGetWatchHistoryClosure : Func1<String, Observable<Response<List<Live>>>> {

    override fun call(url: String): Observable<Response<List<Live>>> {
        val token = CacheDiskUtils.getInstance().getString("LOCAL_WATCH_HISTORY")
        return Model.getEncryptApi().getWatchHistory(token)
    }
}
