/*
 * Pull-to-refresh header for SwipeToLoadLayout that fills itself with a shared refresh layout and
 * hides that layout's load-more label. It implements both trigger interfaces so the swipe layout
 * can call it through them. Each constructor runs the same init, so every way of creating it
 * yields the same content.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import com.velvera.base.R;

/**
 * Pull-to-refresh header that only shows the layout_defaul_refresh layout; every callback from SwipeRefreshTrigger
 * and SwipeTrigger is left without visible effect.
 */
public class RefreshHeaderView extends LinearLayout implements SwipeRefreshTrigger, SwipeTrigger {
    public RefreshHeaderView(Context context) {
        super(context);
        init();
    }

    public RefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated views to this LinearLayout and returns this,
        // so the lookup below searches the header's own children.
        View view = inflate(getContext(), R.layout.layout_defaul_refresh, this);
        TextView tvLoadMore = view.findViewById(R.id.tv_load_more);
        // GONE rather than INVISIBLE, so the label also takes no space in the header.
        tvLoadMore.setVisibility(View.GONE);
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onMove(int offset, boolean isComplete, boolean automatic) {
        if (isComplete) {
            int height = getHeight();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onReset() {

    }
}
