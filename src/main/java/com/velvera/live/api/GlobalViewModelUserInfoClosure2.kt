package com.velvera.live.api

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.UserInfo

// Lazily creates the LiveData that holds the current user's info
object GlobalViewModelUserInfoClosure2 : () -> MutableLiveData<UserInfo> {
    /**
     * Each call returns a new empty LiveData with no value set, so observers see nothing until a
     * value is posted.
     */
    override fun invoke(): MutableLiveData<UserInfo> {
        return MutableLiveData()
    }
}
