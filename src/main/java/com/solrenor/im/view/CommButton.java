package com.solrenor.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The submit button of the forms: setEnable switches it between the enabled look (full colour,
 * clickable) and the disabled look (faded, not clickable).
 */
public class CommButton extends TextView {

    public CommButton(Context context) {
        this(context, null);
    }

    public CommButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Enabled and clickable change together, so a disabled button ignores taps; half alpha gives
     * the faded look.
     */
    public void setEnable(boolean enable) {
        setEnabled(enable);
        setClickable(enable);
        setAlpha(enable ? 1f : 0.5f);
    }
}
