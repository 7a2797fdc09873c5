/*
 * Returns a new MutableLiveData<String> that holds no value until one is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

object GlobalViewModelGuestIdClosure2 : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
