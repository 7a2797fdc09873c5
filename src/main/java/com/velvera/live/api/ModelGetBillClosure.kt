/*
 * Calls getDate on each non-null bill, passing one Calendar instance that all of them share, then
 * returns the same response.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.Bill
import java.util.Calendar
import rx.functions.Func1

object ModelGetBillClosure : Func1<Response<List<Bill>>, Response<List<Bill>>> {

    override fun call(response: Response<List<Bill>>): Response<List<Bill>> {
        val calendar = Calendar.getInstance()
        response?.data?.forEach {
            it?.getDate(calendar)
        }
        return response
    }
}
