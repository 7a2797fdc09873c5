/*
 * Returns a new MutableLiveData<Int> with no value until one is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

//region 主页选中
object GlobalViewModelHomeTabClosure2 : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
