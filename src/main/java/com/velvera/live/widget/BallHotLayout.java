/*
 * Lays out hot topics as text labels that wrap onto new lines. setData rebuilds the labels from a
 * list. A click on a label hands its BallHot to the listener set by setOnItemListener.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.List;

/**
 * Hot topics as a wrapping row of labels; a click hands the topic to the listener.
 */
public class BallHotLayout extends FlexboxLayout {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClickItem(View view, BallHot hot);
    }

    public BallHotLayout(Context context) {
        this(context, null);
    }

    public BallHotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Wrapping moves labels that don't fit the width onto the next line instead of squeezing
        // them.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setOnItemListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the labels with one per topic, in the given colour and text size (sp).
     */
    public void setData(List<? extends BallHot> data, int textColor, int textSizeSp) {
        // Clearing first lets setData be called again without stacking labels. Null data leaves
        // the layout empty.
        removeAllViews();
        if (data == null) return;
        int pad = FunctionKt.getDimen(R.dimen.dp5);
        for (final BallHot hot : data) {
            TextView tv = new TextView(getContext());
            tv.setText(hot.title);
            tv.setTextColor(textColor);
            // The size is in sp, so it follows the user's font scale.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tv.setPadding(pad, pad, pad, pad);
            // The listener is read at click time, so one set after setData still applies. While no
            // listener is set, clicks do nothing.
            tv.setOnClickListener(v -> {
                if (listener != null) listener.onClickItem(v, hot);
            });
            addView(tv);
        }
    }
}
