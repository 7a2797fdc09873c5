package com.solrenor.lib.ui;

import android.os.Handler;
import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    public static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

    public long lastClickTime = 0;

    @Override
    public void onClick(final View v) {
        long clickTime = System.currentTimeMillis();
        // Two clicks within 300 ms count as a double click; resetting the time to 0 stops a third
        // quick click from being treated as another double.
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA){
            onDoubleClick(v);
            clickTime = 0;
        }
        else {
            long finalClickTime = clickTime;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed check fires a single click only if no second click changed
                    // lastClickTime in the meantime; after a double click it becomes 0 and no
                    // longer matches.
                    if (finalClickTime == lastClickTime){
                        onSingleClick(v);
                    }
                }
            }, 300);
        }
        lastClickTime = clickTime;
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
