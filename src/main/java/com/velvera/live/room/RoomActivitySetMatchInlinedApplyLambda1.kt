/*
 * Countdown that lowers a shared millisecond counter on each tick, shows it as formatted time
 * through setScore, and requests match info again when it finishes.
 */
package com.velvera.live.room

import android.os.CountDownTimer

import com.velvera.base.util.TimeFormatter

import java.util.concurrent.atomic.AtomicReference

class RoomActivitySetMatchInlinedApplyLambda1(
    private val time: AtomicReference<Long?>,
    millisInFuture: Long,
    countDownInterval: Long,
    private val activity: RoomActivity
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        activity.viewModel.getMatchInfo(activity.matchType, activity.matchId)
    }
    override fun onTick(millisUntilFinished: Long) {
        // Subtracts one second per tick whatever countDownInterval is, and a null counter counts
        // as 0; for example, 5000 becomes 4000 and is shown as intToTime(4).
        time.set((time.get() ?: 0L) - 1000L)
        (time.get() ?: 0L).takeIf { it > 0 }?.run {
            activity.setScore(TimeFormatter.intToTime((this / 1000).toInt()))
        }
    }
}
