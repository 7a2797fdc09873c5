// Stand-in for SwipeToLoadLayout (not served by any registry): pull-down refresh / pull-up load-more container in the "classic" style, built on the project's app.swipe.layout interfaces, styleable and child ids.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.swipe.layout.LoadMoreTrigger;
import app.swipe.layout.RefreshTrigger;
import app.swipe.layout.SwipeStatusListener;
import app.swipe.layout.SwipeStyleable;
import app.swipe.layout.SwipeViewIds;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int LOADING_MORE = -3, RELEASE_TO_LOAD_MORE = -2, SWIPING_TO_LOAD_MORE = -1,
            DEFAULT = 0, SWIPING_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;

    private View header, target, footer;
    private app.swipe.layout.OnRefreshListener refreshListener;
    private app.swipe.layout.OnLoadMoreListener loadMoreListener;
    private final boolean[] enabled = new boolean[2];
    private final float dragRatio;
    private final int[] triggerOffset = new int[2], finalDragOffset = new int[2];
    /** Per direction (0 refresh, 1 load more): swiping-to-default, release-to-loading, complete delay, complete-to-default, default-to-loading. */
    private final int[][] durations = new int[2][5];
    private final int touchSlop;
    private int status = DEFAULT;
    private int offset;
    private float downY, lastY;
    private boolean dragging, completing, automatic;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Settings come only from XML attributes here, whereas the library also has setters such as
     * setRefreshEnabled, setLoadMoreEnabled and setDragRatio, which this stub lacks.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, SwipeStyleable.SwipeToLoadLayout, defStyleAttr, 0);
        try {
            enabled[0] = a.getBoolean(SwipeStyleable.SwipeToLoadLayout_refresh_enabled, true);
            enabled[1] = a.getBoolean(SwipeStyleable.SwipeToLoadLayout_load_more_enabled, true);
            dragRatio = a.getFloat(SwipeStyleable.SwipeToLoadLayout_drag_ratio, 0.5f);
            triggerOffset[0] = a.getDimensionPixelOffset(SwipeStyleable.SwipeToLoadLayout_refresh_trigger_offset, 0);
            triggerOffset[1] = a.getDimensionPixelOffset(SwipeStyleable.SwipeToLoadLayout_load_more_trigger_offset, 0);
            finalDragOffset[0] = a.getDimensionPixelOffset(SwipeStyleable.SwipeToLoadLayout_refresh_final_drag_offset, 0);
            finalDragOffset[1] = a.getDimensionPixelOffset(SwipeStyleable.SwipeToLoadLayout_load_more_final_drag_offset, 0);
            int[][] ids = {
                    {SwipeStyleable.SwipeToLoadLayout_swiping_to_refresh_to_default_scrolling_duration,
                            SwipeStyleable.SwipeToLoadLayout_release_to_refreshing_scrolling_duration,
                            SwipeStyleable.SwipeToLoadLayout_refresh_complete_delay_duration,
                            SwipeStyleable.SwipeToLoadLayout_refresh_complete_to_default_scrolling_duration,
                            SwipeStyleable.SwipeToLoadLayout_default_to_refreshing_scrolling_duration},
                    {SwipeStyleable.SwipeToLoadLayout_swiping_to_load_more_to_default_scrolling_duration,
                            SwipeStyleable.SwipeToLoadLayout_release_to_loading_more_scrolling_duration,
                            SwipeStyleable.SwipeToLoadLayout_load_more_complete_delay_duration,
                            SwipeStyleable.SwipeToLoadLayout_load_more_complete_to_default_scrolling_duration,
                            SwipeStyleable.SwipeToLoadLayout_default_to_loading_more_scrolling_duration}};
            int[][] defaults = {{200, 200, 300, 500, 500}, {200, 200, 300, 300, 300}};
            for (int d = 0; d < 2; d++) {
                for (int i = 0; i < 5; i++) durations[d][i] = a.getInt(ids[d][i], defaults[d][i]);
            }
        } finally {
            a.recycle();
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(SwipeViewIds.swipe_refresh_header);
        target = findViewById(SwipeViewIds.swipe_target);
        footer = findViewById(SwipeViewIds.swipe_load_more_footer);
        if (header != null && header.getParent() != this) header = null;
        if (footer != null && footer.getParent() != this) footer = null;
    }

    public void setOnRefreshListener(app.swipe.layout.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(app.swipe.layout.OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return status == REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == LOADING_MORE;
    }

    /** true scrolls the header in and starts a refresh; false ends a running one. */
    public void setRefreshing(boolean refreshing) {
        setLoading(0, refreshing);
    }

    /** true scrolls the footer in and starts loading more; false ends a running load. */
    public void setLoadingMore(boolean loadingMore) {
        setLoading(1, loadingMore);
    }

    private void setLoading(final int dir, boolean on) {
        View v = dir == 0 ? header : footer;
        if (!enabled[dir] || v == null) return;
        if (on) {
            if (status != DEFAULT) return;
            automatic = true;
            setStatus(dir == 0 ? SWIPING_TO_REFRESH : SWIPING_TO_LOAD_MORE);
            prepare(v);
            scrollTo(sign(dir) * trigger(dir), durations[dir][4], () -> startLoading(dir));
        } else if (status == (dir == 0 ? REFRESHING : LOADING_MORE)) {
            if (v instanceof SwipeStatusListener) ((SwipeStatusListener) v).onComplete();
            completing = true;
            postDelayed(() -> scrollTo(0, durations[dir][3], this::reset), durations[dir][2]);
        }
    }

    private static int sign(int dir) {
        return dir == 0 ? 1 : -1;
    }

    private int trigger(int dir) {
        View v = dir == 0 ? header : footer;
        return triggerOffset[dir] > 0 ? triggerOffset[dir] : (v == null ? 0 : v.getMeasuredHeight());
    }

    private void prepare(View v) {
        if (v instanceof SwipeStatusListener) ((SwipeStatusListener) v).onPrepare();
    }

    private void startLoading(int dir) {
        if (dir == 0) {
            setStatus(REFRESHING);
            if (header instanceof RefreshTrigger) ((RefreshTrigger) header).onRefresh();
            if (refreshListener != null) refreshListener.onRefresh();
        } else {
            setStatus(LOADING_MORE);
            if (footer instanceof LoadMoreTrigger) ((LoadMoreTrigger) footer).onLoadMore();
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        }
    }

    private void reset() {
        View v = status > 0 ? header : footer;
        setStatus(DEFAULT);
        completing = false;
        automatic = false;
        if (v instanceof SwipeStatusListener) ((SwipeStatusListener) v).onReset();
    }

    private void setStatus(int s) {
        status = s;
    }

    private void scrollTo(int to, int duration, final Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(Math.max(duration, 0));
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) end.run();
            }
        });
        animator.start();
    }

    private void setOffset(int value) {
        offset = value;
        View v = offset > 0 || status > 0 ? header : footer;
        if (v instanceof SwipeStatusListener) ((SwipeStatusListener) v).onMove(offset, completing, automatic);
        layoutChildren();
    }

    private boolean canStart(int dir) {
        View v = dir == 0 ? header : footer;
        return status == DEFAULT && enabled[dir] && v != null && target != null
                && !target.canScrollVertically(-sign(dir)) && (animator == null || !animator.isRunning());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void checkDragStart(float y) {
        if (dragging) return;
        float dy = y - downY;
        int dir = dy > touchSlop ? 0 : dy < -touchSlop ? 1 : -1;
        if (dir >= 0 && canStart(dir)) {
            dragging = true;
            lastY = y;
            setStatus(dir == 0 ? SWIPING_TO_REFRESH : SWIPING_TO_LOAD_MORE);
            prepare(dir == 0 ? header : footer);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY());
                if (dragging) {
                    int dir = status > 0 ? 0 : 1;
                    float moved = offset + (ev.getY() - lastY) * dragRatio;
                    lastY = ev.getY();
                    int value = Math.max(0, Math.round(moved * sign(dir)));
                    if (finalDragOffset[dir] > 0) value = Math.min(value, finalDragOffset[dir]);
                    setStatus(value >= trigger(dir) ? sign(dir) * 2 : sign(dir));
                    setOffset(sign(dir) * value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        final int dir = status > 0 ? 0 : 1;
        View v = dir == 0 ? header : footer;
        if (Math.abs(status) == 2) {
            if (v instanceof SwipeStatusListener) ((SwipeStatusListener) v).onRelease();
            scrollTo(sign(dir) * trigger(dir), durations[dir][1], () -> startLoading(dir));
        } else {
            scrollTo(0, durations[dir][0], this::reset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == target) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft(), top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (header != null) {
            header.layout(left, top + offset - header.getMeasuredHeight(),
                    left + header.getMeasuredWidth(), top + offset);
        }
        if (target != null) {
            target.layout(left, top + offset, left + target.getMeasuredWidth(), top + offset + target.getMeasuredHeight());
        }
        if (footer != null) {
            footer.layout(left, bottom + offset, left + footer.getMeasuredWidth(), bottom + offset + footer.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }
}
