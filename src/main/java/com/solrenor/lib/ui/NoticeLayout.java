/*
 * Draws a single-line-padded text bar on a tinted background that starts hidden; callers fill it
 * through getContent and make it visible when there is a notice to show.
 */
package com.solrenor.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The group notice bar shown above the messages of a group chat. */
public class NoticeLayout extends LinearLayout {

    private final TextView content;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFF7E6);
        // 10dp in pixels; the text gets the full value on the sides and half above and below, e.g.
        // 30 and 15 px at density 3.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout inner = new LinearLayout(context);
        inner.setPadding(pad, pad / 2, pad, pad / 2);
        content = new TextView(context);
        content.setTextSize(13);
        inner.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden, so an empty bar takes no space until a caller shows it.
        setVisibility(GONE);
    }

    public TextView getContent() {
        return content;
    }
}
