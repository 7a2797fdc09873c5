/*
 * Extends RecyclerView to report size changes to a listener and to detect a short, nearly still
 * tap in the middle of the view. onTouchEvent records where and when the finger went down and
 * skips small horizontal moves. On release it checks the scroll state, the last recorded action,
 * the elapsed time and the position before calling onClickCenter.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.OnAreaClickListener;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Exclusive upper bound, in milliseconds, on the time from down to up for a release to count
     * as a tap.
     */
    public static final int MAX_CLICK_DURATION = 400;

    public int startX;
    public long pressDownTime;
    /**
     * Last handled action that was recorded; moves inside the slop are skipped, so it can still be
     * ACTION_DOWN at release.
     */
    public int lastAction;

    public OnSizeChangedListener onSizeChangedListener;
    public OnAreaClickListener onAreaClickListener;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float dp2px(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.density * dp;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touch state is only tracked for events that RecyclerView itself consumed.
        boolean result = super.onTouchEvent(e);
        if (result) {
            switch (e.getAction()) {
                // Only horizontal distance from the down point is compared with the slop.
                case MotionEvent.ACTION_MOVE:
                    // Moves within the touch slop don't count as the last action, so a tap stays a tap
                    if (!(Math.abs(e.getX() - startX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                        return result;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    startX = (int) e.getX();
                    pressDownTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    long elapsedTime = System.currentTimeMillis() - pressDownTime;

                    // A tap needs an idle list, no recorded move since the down, a listener, and
                    // under 400 ms between down and up.
                    if (getScrollState() == SCROLL_STATE_IDLE && lastAction == MotionEvent.ACTION_DOWN && onAreaClickListener != null && elapsedTime < MAX_CLICK_DURATION) {
                        float x = e.getX();
                        float y = e.getY();
                        // Middle third horizontally, bounds included, and above the lower quarter:
                        // width 900 and height 1600 accept x from 300 to 600 and y below 1200.
                        if (!(x < getWidth() / 3.0f) && !(x > getWidth() / 3.0f * 2) && y < getHeight() * 0.75f) {
                            onAreaClickListener.onClickCenter();
                        }
                    }
                    break;
            }
            // Recorded after the switch, so a move beyond the slop overwrites ACTION_DOWN and
            // rules out the next release.
            lastAction = e.getAction();
        }
        return result;
    }

    public void setOnAreaClickListener(OnAreaClickListener areaClickListener) {
        this.onAreaClickListener = areaClickListener;
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener onScrollChangeListener) {
        super.setOnScrollChangeListener(onScrollChangeListener);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }

}
