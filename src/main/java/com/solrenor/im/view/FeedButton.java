package com.solrenor.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A checkable topic chip: its text is the topic title, and a checked chip shows as selected.
 */
public class FeedButton extends TextView {

    public FeedButton(Context context) {
        this(context, null);
    }

    public FeedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTitle() {
        return getText().toString();
    }

    /**
     * The checked state is the view's selected state, which isChecked reads back. Unchecked chips
     * draw at 60% opacity.
     */
    public void setChecked(boolean checked) {
        setSelected(checked);
        setAlpha(checked ? 1f : 0.6f);
    }

    public boolean isChecked() {
        return isSelected();
    }
}
