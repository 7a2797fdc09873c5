/*
 * Creates a new MutableLiveData for SystemMessage lists. Observers get nothing until a list is
 * set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.SystemMessage

//region 系统信息
object GlobalViewModelSystemMessagesClosure2 : () -> MutableLiveData<List<SystemMessage>> {
    override fun invoke(): MutableLiveData<List<SystemMessage>> = MutableLiveData()
}
