/*
 * Saves the first non-empty home tab list locally. Once a local list exists, it replaces the
 * server data in each later response.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.League
import rx.functions.Func1

object ModelGetHomeTabsClosure : Func1<Response<List<League>>, Response<List<League>>> {

    override fun call(response: Response<List<League>>): Response<List<League>> {
        if (Model.getLocalChannel() == null && response.data != null && response.data!!.isNotEmpty()) {
            Model.setLocalChannel(response.data)
        } else {
            // This is also reached when nothing is stored and the data is empty, and then the
            // response is left as it is.
            Model.getLocalChannel()?.let { response.data = it }
        }
        return response
    }
}
