/*
 * Stamps every non-null league in the response with the given type, or 1 when type is null, and
 * returns the same response.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.League
import rx.functions.Func1

class ModelGetAreaCompetitionClosure(private val type: Int?) : Func1<Response<List<League>>, Response<List<League>>> {

    override fun call(response: Response<List<League>>): Response<List<League>> {
        response.data?.forEach { it?.type = type?:1 }
        return response
    }
}
