/*
 * Countdown timer that only acts when it finishes: it applies a new channel if one was supplied,
 * otherwise it shows an update dialog with the jump URL and jump info. The channel reference is
 * read at finish time, so other code can fill it while the timer is still running.
 */
package com.velvera.live.room

import android.os.CountDownTimer
import android.text.TextUtils

import app.im.AppContext

import com.velvera.live.R
import com.velvera.live.common.UpdateDialog

import java.util.concurrent.atomic.AtomicReference

class RoomActivityInitClosure5(
    private val activity: RoomActivity,
    private val newChannel: AtomicReference<String?>,
    private val jumpUrl: String?,
    private val jumpInfo: String,
    private val jumpTimer: Int,
    private val localTimer: Int,
    millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // A null and an empty string both count as no channel.
        if (TextUtils.isEmpty(newChannel.get())) {
            val str = activity.getString(R.string.tip)
            UpdateDialog.show(activity, jumpUrl, jumpInfo, str, true)
        } else {
            AppContext.setChannel(newChannel.get())
        }
    }

    /**
     * Intermediate ticks are ignored.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

}
