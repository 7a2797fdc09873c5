/*
 * FrameLayout that watches touches passing through it and reports short taps as positions relative
 * to its own size, without consuming them. dispatchTouchEvent tracks each gesture in start,
 * lastAction and pressDownTime, and a qualifying tap reaches the listener with x and y scaled to
 * 0..1. After each reported tap, a 300 ms fastClick window lets the next tap through even when
 * ignore() was called. A direct ViewPager2 child found after inflation causes the up event of a
 * tap to be withheld while that pager is settling.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 该FrameLayout用于检测区域点击，按宽高比例回调点击位置
 */
public class ClickAreaFrameLayout extends FrameLayout {

    /**
     * Searches direct children only, and is skipped once a pager is set. With several ViewPager2
     * children, the last one wins.
     */
    private void getViewPager() {
        if (viewPager == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ViewPager2) {
                    viewPager = (ViewPager2) child;
                }
            }
        }
    }


    /**
     * In milliseconds. A press held this long or longer is not reported as a tap.
     */
    public final static int MAX_CLICK_DURATION = 400;
    public PointF start;
    /**
     * Cleared on every ACTION_DOWN, so it only affects the gesture in progress.
     */
    public boolean ignore;
    /**
     * Stays ACTION_DOWN only while the finger remains within touchSlop, and the tap check on
     * ACTION_UP relies on that.
     */
    public int lastAction;
    /**
     * Converted from 10 dp to pixels once per view, so it scales with screen density.
     */
    public int touchSlop = SizeUtils.dp2px(10f);
    public long pressDownTime;
    public OnAreaClickListener onAreaClickListener;

    public ViewPager2 viewPager;

    public ClickAreaFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ClickAreaFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickAreaFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ClickAreaFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Uses getAction rather than getActionMasked, so secondary-pointer events fall into
        // default and set lastAction to a non-DOWN value, which cancels the tap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start = new PointF(event.getX(), event.getY());
                ignore = false;
                pressDownTime = System.currentTimeMillis();
                lastAction = event.getAction();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is checked on its own. With a 30 px slop, a 20 px drift still counts
                // as a tap, while a 31 px drift on either axis cancels it.
                if (Math.abs(event.getX() - start.x) > touchSlop
                        || Math.abs(event.getY() - start.y) > touchSlop) {
                    lastAction = event.getAction();
                }
                break;
            case MotionEvent.ACTION_UP:
                // An ignored gesture is dropped unless a tap was reported within the last 300 ms.
                if (ignore && !fastClick) {
                    // skip
                } else {
                    long pressDuration = System.currentTimeMillis() - pressDownTime;
                    if (lastAction == MotionEvent.ACTION_DOWN &&
                            onAreaClickListener != null &&
                            pressDuration < MAX_CLICK_DURATION) {

                        float x = event.getX();
                        float y = event.getY();
                        int w = getWidth();
                        int h = getHeight();
                        // A tap at (270, 120) in a 1080 x 480 layout reports (0.25, 0.25). A zero
                        // size skips the callback but still opens the fastClick window.
                        if (w > 0 && h > 0) {
                            onAreaClickListener.onClickArea(x / w, y / h);
                        }
                        // Removing the pending reset first makes the 300 ms window count from this
                        // tap, not from an earlier one.
                        super.removeCallbacks(resetFastClick);
                        fastClick = true;
                        super.postDelayed(resetFastClick, 300);
                        // Returning here skips the normal dispatch, so children never see this
                        // ACTION_UP while the pager is settling.
                        if (viewPager != null && viewPager.getScrollState() == ViewPager2.SCROLL_STATE_SETTLING) {
                            return true;
                        }
                    }
                    lastAction = event.getAction();
                }
                break;
            default:
                lastAction = event.getAction();
                break;
        }
        // Every other path passes the event on, so children still receive it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes effect for the current gesture only, until the next ACTION_DOWN.
     */
    public void ignore() {
        this.ignore = true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getViewPager();
    }

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    /**
     * 点击的区域位置
     */
    public interface OnAreaClickListener {
        void onClickArea(float x, float y);
    }

    /**
     * True for 300 ms after a reported tap; resetFastClick, posted on this view, sets it back to
     * false.
     */
    public boolean fastClick = false;

    public Runnable resetFastClick = new Runnable() {
        @Override
        public void run() {
            fastClick = false;
        }
    };

}
