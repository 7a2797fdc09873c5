package com.velvera.live.api

import android.app.Activity
import rx.Observer

/**
 * After the delay, asks for the notice config again.
 */
class GlobalViewModelDelayNoticeConfigClosure2(private val act: Activity) : Observer<Unit> {
    /**
     * Fetches once for each emitted value. An error is dropped without a retry.
     */
    override fun onNext(t: Unit?) {
        GlobalViewModel.getNoticeConfig(act)
    }

    override fun onError(e: Throwable?) {
    }

    override fun onCompleted() {
    }
}
