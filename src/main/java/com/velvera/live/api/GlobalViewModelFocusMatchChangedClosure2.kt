/*
 * Creates a new MutableLiveData<Boolean> that holds no value until one is set.
 */
package com.velvera.live.api

import androidx.lifecycle.MutableLiveData

/**
 * 关注的赛事变化通知
 */
object GlobalViewModelFocusMatchChangedClosure2 : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
