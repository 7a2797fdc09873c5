/*
 * Serves as a footer for the swipetoloadlayout library's load-more trigger. It inflates a fixed
 * layout into itself and leaves each trigger callback without visible effect, so it shows that
 * layout regardless of drag progress or load state.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import com.velvera.base.R;

public class LoadMoreFootView extends LinearLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    public LoadMoreFootView(Context context) {
        super(context);
        init();
    }

    public LoadMoreFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreFootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor funnels here, so the layout is inflated once per instance and attached as
     * a child of this LinearLayout.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_defaul_refresh, this);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onMove(int currentPos, boolean isComplete, boolean automatic) {
        if (isComplete) {
            getHeight();
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReset() {
    }
}
