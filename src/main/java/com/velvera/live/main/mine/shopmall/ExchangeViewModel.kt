/*
 * Requests the exchange records from Model and publishes them through exchangeList for the screen
 * to observe.
 */
package com.velvera.live.main.mine.shopmall

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.ExchangeDetail

/**
 * Loads the user's exchange records into exchangeList.
 */
class ExchangeViewModel : BaseViewModel<Model>() {
    val exchangeList = MutableLiveData<List<ExchangeDetail>>()

    override fun createModel(): Model = Model

    fun requestExchangeList() {
        model.getExchangeList().subscribe(object : RequestListener<List<ExchangeDetail>>(this) {
            override fun onSuccess(data: List<ExchangeDetail>?) {
                // A null result becomes an empty list, so observers get a non-null list on each
                // success; a failure leaves the last value in place.
                exchangeList.value = ArrayList(data.orEmpty())
            }

            override fun onFail(e: Throwable?) {
            }
        })
    }
}
