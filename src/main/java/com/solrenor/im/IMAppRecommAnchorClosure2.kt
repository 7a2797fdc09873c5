/*
 * Factory function that returns a new, empty live-data holder for user lists on every call.
 */
package com.solrenor.im

import androidx.lifecycle.MutableLiveData
import com.solrenor.lib.entity.User

object IMAppRecommAnchorClosure2 : () -> MutableLiveData<List<User>> {
    override fun invoke(): MutableLiveData<List<User>> {
        return MutableLiveData<List<User>>()
    }
}
