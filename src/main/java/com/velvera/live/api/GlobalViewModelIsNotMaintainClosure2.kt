/*
 * Returns a new MutableLiveData<Maintain> that stays empty until a value is assigned.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.dao.Maintain

object GlobalViewModelIsNotMaintainClosure2 : () -> MutableLiveData<Maintain> {
    override fun invoke(): MutableLiveData<Maintain> = MutableLiveData()
}
