/*
 * Listener for the push id upload that ignores success and failure alike.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener

class GlobalViewModelSetUserJGPushIdClosure : RequestListener<Boolean>() {
    override fun onSuccess(data: Boolean?) {
    }

    override fun onFail(t: Throwable?) {
    }
}
