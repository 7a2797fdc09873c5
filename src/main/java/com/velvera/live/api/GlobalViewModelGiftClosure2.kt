/*
 * Creates a new, empty MutableLiveData for gift lists on each call.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.Gift

//region 礼物
object GlobalViewModelGiftClosure2 : () -> MutableLiveData<List<Gift>> {
    override fun invoke(): MutableLiveData<List<Gift>> = MutableLiveData()
}
