package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.UserInfo
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Lazily creates the LiveData that holds the current user's info
object GlobalViewModelUserInfoClosure2 : Lambda<MutableLiveData<UserInfo>>(0),
    Function0<MutableLiveData<UserInfo>> {
    /**
     * Each call returns a new empty LiveData with no value set, so observers see nothing until a
     * value is posted.
     */
    override fun invoke(): MutableLiveData<UserInfo> {
        return MutableLiveData()
    }
}
