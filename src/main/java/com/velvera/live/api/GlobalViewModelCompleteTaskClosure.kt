package com.velvera.live.api

import com.velvera.base.net.RequestListener

/**
 * A completed task changes the user's points, so the user info is reloaded.
 */
class GlobalViewModelCompleteTaskClosure : RequestListener<Boolean>() {
    /**
     * Any success triggers the reload, whatever the Boolean says. A failure leaves the user info
     * alone.
     */
    override fun onSuccess(data: Boolean?) {
        GlobalViewModel.fetchUserInfo()
    }

    override fun onFail(t: Throwable?) {
    }
}
