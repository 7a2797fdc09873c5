/*
 * Extends ViewPager into a page-turning reader view. The constructor swaps in a fixed-duration
 * scroller through reflection and installs a transformer that keeps the incoming page still while
 * the outgoing page slides away over it. onTouchEvent records where and when a press starts and
 * reports over-drags past the first or last page to an onSideListener. On release it turns taps
 * and short swipes into left, center or right area clicks. setScrollState keeps isScrolling true
 * while a page settles, and during that time touches are intercepted and consumed without reaching
 * ViewPager's own handling.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    /**
     * Replaces ViewPager's private scroller in setScrollerDuration, and setCurrentPage changes its
     * duration around a jump.
     */
    public FixedSpeedScroller scroller;

    /**
     * System touch slop in pixels. Movement below it still counts as a tap, and a swipe on release
     * must exceed it to count as a side click.
     */
    public int minScrollDistance;

    /**
     * Horizontal drag in pixels past the first or last page before the side listener fires. It is
     * 100 by default and changed through setCriticalValue.
     */
    public int criticalValue = 100;

    public onSideListener mOnSideListener;

    public OnAreaClickListener onAreaClickListener;

    public int startX; //按下的位置

    /**
     * Stays ACTION_DOWN until the finger moves beyond minScrollDistance, which is how a release
     * tells a tap from a swipe.
     */
    public int lastAction;  //最后一个动作

    public long pressDownTime;  //按下的时间

    /**
     * Also reused as the scroller's page-turn duration.
     */
    public static final int MAX_CLICK_DURATION = 400;  //设置好的点击时间间隔

    /**
     * True only while the scroll state is SETTLING, as set in setScrollState.
     */
    public boolean isScrolling;


    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        minScrollDistance = ViewConfiguration.get(context).getScaledTouchSlop();
        setReadEffect();
        setScrollerDuration();
    }


    /**
     * 将dp转换成px
     */
    private float dp2px(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    /**
     * 通过反射修改翻页速度
     */
    private void setScrollerDuration() {
        scroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator());
        scroller.setmDuration(MAX_CLICK_DURATION);
        try {
            // mScroller is a private ViewPager field reached by reflection. If the lookup or the
            // set throws, the exception is swallowed and ViewPager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        try {
            return super.getChildDrawingOrder(childCount, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the superclass throws, in which case the drawing order falls back to
        // 0.
        return 0;
    }

    public OnAreaClickListener getOnAreaClickListener() {
        return this.onAreaClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a page is settling, claim the whole gesture so children never see it.
        if (isScrolling) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                pressDownTime = System.currentTimeMillis();
                startX = (int) event.getX();
                lastAction = event.getAction();
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging left by more than criticalValue on the last page reports the right
                // side, e.g. from startX 600 to x 450 with the default 100. It fires again on
                // every further move event beyond the threshold.
                if (startX - event.getX() > criticalValue && getAdapter().getCount() > 0 && getCurrentItem() == getAdapter().getCount() - 1) {
                    if (mOnSideListener != null) {
                        mOnSideListener.onRightSide();
                    }
                }

                // Mirror case: dragging right by more than criticalValue on the first page reports
                // the left side.
                if (event.getX() - startX > criticalValue && getCurrentItem() == 0) {
                    if (mOnSideListener != null) {
                        mOnSideListener.onLeftSide();
                    }
                }

                // Only movement beyond touch slop marks the gesture as a move. Smaller jitter
                // leaves lastAction at ACTION_DOWN, so the release still counts as a tap.
                if (Math.abs(event.getX() - startX) > minScrollDistance) {
                    lastAction = event.getAction();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (onAreaClickListener != null) {
                    float eventX = event.getX();
                    float eventY = event.getY();
                    // lastAction still holds the previous event's action here, so it picks tap or
                    // swipe handling; any other value fires no callback.
                    switch (lastAction) {
                        case MotionEvent.ACTION_DOWN:
                            //表示 按下时间 和 抬起时间 在一次点击事件内
                            long currentTimeMillis = System.currentTimeMillis();
                            // A tap released within 400 ms is split by area. On a 1080 by 1920
                            // view, x below 360 is left and x above 720 is right. The middle band
                            // is center only above y 1440, and its bottom quarter counts as right.
                            if (currentTimeMillis - pressDownTime <= MAX_CLICK_DURATION) {
                                if (eventX < getWidth() / 3f) {
                                    onAreaClickListener.onClickLeft();
                                } else if (eventX > getWidth() / 3f * 2) {
                                    onAreaClickListener.onClickRight();
                                } else {
                                    if (eventY < getHeight() * 0.75f) {
                                        onAreaClickListener.onClickCenter();
                                    } else {
                                        onAreaClickListener.onClickRight();
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The swipe maps opposite to its direction: a rightward drag calls
                            // left and a leftward drag calls right. It uses the release position,
                            // not the furthest point reached.
                            if (eventX - startX > minScrollDistance) {
                                onAreaClickListener.onClickLeft();
                            } else if (startX - eventX > minScrollDistance) {
                                onAreaClickListener.onClickRight();
                            }
                            break;
                    }
                    lastAction = event.getAction();
                } else {
                    lastAction = event.getAction();
                }
                break;

            default:
                // Other actions, such as cancel or extra pointers, overwrite lastAction, so a
                // release after them fires neither a tap nor a swipe.
                lastAction = event.getAction();
                break;
        }

        // Touches are still recorded above while settling, but ViewPager's handling is skipped and
        // the event is consumed.
        if (isScrolling) {
            return true;
        } else {
            try {
                return super.onTouchEvent(event);
            } catch (Exception ex) {
                // If ViewPager's handler throws, the trace is printed and the event is reported as
                // unhandled.
                ex.printStackTrace();
            }
        }
        return false;
    }

    public void setCriticalValue(int criticalValue) {
        this.criticalValue = criticalValue;
    }

    public void setCurrentPage(int page) {
        // Zero duration applies to this one jump only, and the duration is set back to
        // MAX_CLICK_DURATION right after.
        scroller.setmDuration(0);
        setCurrentItem(page);
        scroller.setmDuration(MAX_CLICK_DURATION);
    }

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    public void setOnSideListener(onSideListener monSideListener) {
        this.mOnSideListener = monSideListener;
    }

    public void setReadEffect() {
        // Reverse drawing order puts lower-position pages on top, so the outgoing page covers the
        // incoming one.
        this.setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int pageWidth = page.getWidth();
                // Pages a full width or more away are hidden. The outgoing page (-1 to 0) moves
                // with the scroll. The incoming page (0 to 1) gets an offset that cancels the
                // scroll, so it stays put beneath, e.g. at position 0.25 on a 1080 px page it
                // shifts by -270.
                if (position <= -1 || position >= 1) {
                    page.setVisibility(View.GONE);
                } else {
                    page.setVisibility(View.VISIBLE);
                    if (position <= 0) {
                        page.setTranslationX(0);
                    } else {
                        page.setTranslationX(-position * pageWidth);
                    }
                }
            }
        });
    }

    public interface onSideListener {
        void onLeftSide();

        void onRightSide();
    }

    @Override
    public void setScrollState(int newState) {
        super.setScrollState(newState);
        // Only SETTLING sets the flag, while dragging and idle both clear it, so touch input is
        // blocked just during the automatic settle.
        isScrolling = newState == SCROLL_STATE_SETTLING;    //判断当前viewPager状态
    }
}
