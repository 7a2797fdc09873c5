/*
 * Repeating timer that calls onTick on a CountTimer.View at each interval. It holds the view only
 * weakly and cancels itself once that view has been collected.
 */
package com.solrenor.im.chat;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class CountTimer extends CountDownTimer {

    public WeakReference<View> reference;

    public CountTimer(View view) {
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice the timer ticks until
        // cancel is called.
        super(Integer.MAX_VALUE, 1000L);
        reference = new WeakReference<>(view);
    }

    public CountTimer(View view, int interval) {
        super(Integer.MAX_VALUE, interval);
        reference = new WeakReference<>(view);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The weak reference keeps the timer from holding its listener alive.
        View view = reference.get();
        if (view != null) {
            view.onTick();
        } else {
            cancel();
        }
    }

    @Override
    public void onFinish() {}

    /**
     * This View is the nested callback interface, not android.view.View.
     */
    public interface View {
        void onTick();
    }
}
