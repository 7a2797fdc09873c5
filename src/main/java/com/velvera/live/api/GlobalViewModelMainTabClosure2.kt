/*
 * Creates a new MutableLiveData<Int> that stays empty until a value is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

//region main
object GlobalViewModelMainTabClosure2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
