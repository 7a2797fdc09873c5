/*
 * Supplies a fresh MutableLiveData<Int> on each call, with no value until one is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

object GlobalViewModelAnchorTabClosure2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
