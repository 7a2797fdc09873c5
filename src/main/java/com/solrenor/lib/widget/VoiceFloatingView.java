package com.solrenor.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import app.im.lib.util.TimeFormatter;
import app.res.R;

import game.voice.VoiceCallManager;

/**
 * The floating window of a voice call that runs outside the call screen: it shows the call time,
 * refreshed each second from the call state, over other apps.
 */
public class VoiceFloatingView extends TextView {

    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The retry count is the call's elapsed seconds, which the call screen saved: shown,
            // then advanced, as the call screen's own tick does.
            setText(TimeFormatter.format(VoiceCallManager.getRetryCount()));
            VoiceCallManager.incrementRetryCount();
            handler.postDelayed(this, 1000);
        }
    };

    public VoiceFloatingView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_float_call, 0, 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void show() {
        if (showing) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        lp.y = getResources().getDisplayMetrics().heightPixels / 4;
        try {
            windowManager.addView(this, lp);
            showing = true;
        } catch (RuntimeException e) {
            // No overlay permission: the call goes on without the floating window.
        }
    }

    public void dismiss() {
        if (showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }

    public void startTimer() {
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
    }
}
