/*
 * Requests the points history from Model and publishes it through integralList for an observing
 * screen.
 */
package com.velvera.live.main.mine.shopmall

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.IntegralDetail

/**
 * Loads the points history into integralList.
 */
class IntegralViewModel : BaseViewModel<Model>() {
    val integralList = MutableLiveData<List<IntegralDetail>>()

    override fun createModel(): Model = Model

    fun requestIntegralList() {
        model.getIntegralList().subscribe(object : RequestListener<List<IntegralDetail>>(this) {
            override fun onSuccess(data: List<IntegralDetail>?) {
                // Copying into a new list turns a null result into an empty one; onFail does
                // nothing, so a failed request leaves the previous value.
                integralList.value = ArrayList(data.orEmpty())
            }

            override fun onFail(e: Throwable?) {
            }
        })
    }
}
