/*
 * Factory function that returns a new, empty live-data holder for string pairs on every call.
 */
package com.solrenor.im

import androidx.lifecycle.MutableLiveData

object IMAppMemberInClosure2 : () -> MutableLiveData<Pair<String, String>> {
    override fun invoke(): MutableLiveData<Pair<String, String>> {
        return MutableLiveData<Pair<String, String>>()
    }
}
