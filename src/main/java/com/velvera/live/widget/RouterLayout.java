package com.velvera.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import common.im.lib.text.RouterText;

/**
 * Overlay over the player for picking the picture quality or one of the stream routes; a tap
 * outside the choices cancels.
 */
public class RouterLayout extends FrameLayout {
    /**
     * RATES and RATE_ICONS are parallel arrays. Index i pairs a rate with its icon, so both arrays
     * must keep the same length and order.
     */
    private static final int[] RATES = {1080, 720};
    private static final int[] RATE_ICONS = {R.drawable.ic_p1080, R.drawable.ic_p720};
    private final LinearLayout routers;
    private RouterRateListener listener;

    public interface RouterRateListener {
        void onCancel();

        void onMovieRate(int rate, int resId);

        void onRouter(int pos);
    }

    public RouterLayout(Context context) {
        this(context, null);
    }

    public RouterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x99000000 is black at alpha 0x99 (153 of 255, about 60%), which dims the player
        // beneath.
        setBackgroundColor(0x99000000);
        // The column and rows are not clickable, so a tap anywhere except on a choice falls
        // through to here and cancels. With no listener set, taps do nothing.
        setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout rates = new LinearLayout(context);
        int pad = FunctionKt.getDimen(R.dimen.dp10);
        for (int i = 0; i < RATES.length; i++) {
            // These are copied into locals so each click lambda captures its own rate and icon
            // pair.
            final int rate = RATES[i], resId = RATE_ICONS[i];
            ImageView iv = new ImageView(context);
            iv.setImageResource(resId);
            iv.setPadding(pad, pad, pad, pad);
            iv.setOnClickListener(v -> {
                if (listener != null) listener.onMovieRate(rate, resId);
            });
            rates.addView(iv);
        }
        column.addView(rates);
        routers = new LinearLayout(context);
        routers.setOrientation(LinearLayout.VERTICAL);
        column.addView(routers);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRouterRateListener(RouterRateListener listener) {
        this.listener = listener;
    }

    /**
     * Shows one choice per route, labelled by RouterText.
     */
    public void setRouter(int count) {
        // Old choices are cleared first, so repeated calls replace the list instead of appending.
        // A count of zero or less leaves no route choices.
        routers.removeAllViews();
        int pad = FunctionKt.getDimen(R.dimen.dp10);
        for (int i = 0; i < count; i++) {
            final int pos = i;
            TextView tv = new TextView(getContext());
            // Labels count from 1, so position 0 shows as route 1.
            tv.setText(RouterText.getRouterName(i));
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(v -> {
                if (listener != null) listener.onRouter(pos);
            });
            routers.addView(tv);
        }
    }
}
