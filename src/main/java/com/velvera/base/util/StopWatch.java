/*
 * Calls a View's onTick at a fixed interval, one second by default. The view is held weakly, and
 * the timer cancels itself on the first tick after the view has been collected.
 */
package com.velvera.base.util;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class StopWatch extends CountDownTimer {
    public WeakReference<View> reference;

    public StopWatch(View reference) {
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice the countdown never
        // finishes on its own.
        super(Integer.MAX_VALUE, 1000);
        this.reference = new WeakReference<>(reference);
    }

    public StopWatch(View reference, int interval) {
        super(Integer.MAX_VALUE, interval);
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        View view = reference.get();
        if (view != null) {
            view.onTick();
        } else {
            cancel();
        }
    }

    @Override
    public void onFinish() {

    }

    public interface View {
        void onTick();
    }
}
