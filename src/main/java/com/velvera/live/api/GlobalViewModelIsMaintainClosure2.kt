/*
 * Creates a new MutableLiveData<Maintain> that holds no value until a maintenance state is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.dao.Maintain

/**
 * 服务器维护
 */
object GlobalViewModelIsMaintainClosure2 : () -> MutableLiveData<Maintain> {
    override fun invoke(): MutableLiveData<Maintain> = MutableLiveData()
}
