/*
 * Ignores its argument and blocks the calling thread for sixty seconds.
 */
package com.velvera.live.api

// 延迟一分钟
object GlobalViewModelDelayNoticeConfigClosure : (String) -> Unit {
    override fun invoke(value: String) {
        Thread.sleep(60000L)
    }
}
