/*
 * Returns a new, empty live-data holder for an integer on every call.
 */
package com.solrenor.im

import androidx.lifecycle.MutableLiveData

object IMAppUnreadCountClosure2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>()
    }
}
