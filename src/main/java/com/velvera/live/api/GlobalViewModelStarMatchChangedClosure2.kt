/*
 * Creates a new MutableLiveData<Int> on each call, with no initial value.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

object GlobalViewModelStarMatchChangedClosure2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
