/*
 * Splits the response's league list into a Channel, with leagues found in the locally stored
 * channel list in focus and all the others in other, and returns it on a copy of the response.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.base.util.toArrayList
import com.velvera.live.entity.Channel
import com.velvera.live.entity.League
import rx.functions.Func1

object ModelGetAllChannelClosure : Func1<Response<List<League>>, Response<Channel>> {

    override fun call(response: Response<List<League>>): Response<Channel> {
        val body: Response<Channel> = response.copy()
        // 对返回的对象进行处理
        if (response.data != null) {
            val localList = Model.getLocalChannel()
            val data = Channel()
            run {
                val foucs = response.data!!.filter { localList?.contains(it) == true }
                data.focus = foucs.toArrayList()
                // With no local list stored, the contains check yields null, so every league lands
                // in other and focus stays empty.
                val others = response.data!!.filter { localList?.contains(it) != true }
                data.other = others.toArrayList()
                body.data = data
            }

        }
        return body
    }
}
