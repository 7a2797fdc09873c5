/*
 * Returns a new MutableLiveData that holds a League list once one is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.League

object GlobalViewModelStarLeagueClosure2 : () -> MutableLiveData<List<League>> {
    override fun invoke(): MutableLiveData<List<League>> = MutableLiveData()
}
