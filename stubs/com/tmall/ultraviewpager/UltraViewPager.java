// Stand-in for UltraViewPager (com.tmall.ultraviewpager; the served one is built on the old support library): androidx ViewPager with infinite loop, auto scroll and a dot indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends FrameLayout {
    public enum ScrollMode {HORIZONTAL}

    public enum Orientation {HORIZONTAL, VERTICAL}

    private static final int LOOP_RATIO = 400;

    private final ViewPager viewPager;
    private final LoopAdapter loopAdapter = new LoopAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UltraViewPagerIndicator indicator;
    private ViewPager.OnPageChangeListener userListener;
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private int autoScrollInterval;
    private boolean autoScrollRunning;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int count = loopAdapter.getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= count ? 0 : next, next < count);
            }
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(-1, -1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.invalidate();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * This stub only stores the mode, and the pager always scrolls horizontally, unlike
     * UltraViewPager, which can also turn the pager to scroll vertically.
     */
    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setAdapter(PagerAdapter adapter) {
        loopAdapter.setInner(adapter);
        viewPager.setAdapter(adapter == null ? null : loopAdapter);
        refresh();
    }

    public PagerAdapter getAdapter() {
        return loopAdapter.inner;
    }

    public UltraViewPagerIndicator initIndicator() {
        if (indicator != null) removeView(indicator);
        indicator = new UltraViewPagerIndicator(getContext(), this);
        return indicator;
    }

    public UltraViewPagerIndicator getIndicator() {
        return indicator;
    }

    public void setInfiniteLoop(boolean loop) {
        loopAdapter.loop = loop;
        refresh();
    }

    /** Moves to the next page every intervalInMillis while attached; 0 leaves it off. */
    public void setAutoScroll(int intervalInMillis) {
        if (intervalInMillis == 0) return;
        stopAutoScroll();
        autoScrollInterval = intervalInMillis;
        startAutoScroll();
    }

    public void disableAutoScroll() {
        stopAutoScroll();
        autoScrollInterval = 0;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (userListener != null) viewPager.removeOnPageChangeListener(userListener);
        userListener = listener;
        if (listener != null) viewPager.addOnPageChangeListener(listener);
    }

    /** Re-reads the adapter's pages (call after its data changed) and goes back to the first one. */
    public void refresh() {
        if (viewPager.getAdapter() == null) return;
        loopAdapter.notifyDataSetChanged();
        int real = loopAdapter.realCount();
        viewPager.setCurrentItem(loopAdapter.looping() ? real * (LOOP_RATIO / 2) : 0, false);
        if (indicator != null) {
            indicator.requestLayout();
            indicator.invalidate();
        }
    }

    /** Position in the adapter's own data. */
    public int getCurrentItem() {
        int real = loopAdapter.realCount();
        return real == 0 ? 0 : viewPager.getCurrentItem() % real;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int real = loopAdapter.realCount();
        int base = loopAdapter.looping() ? viewPager.getCurrentItem() - getCurrentItem() : 0;
        viewPager.setCurrentItem(base + (real == 0 ? 0 : item % real), smoothScroll);
    }

    int realCount() {
        return loopAdapter.realCount();
    }

    private void startAutoScroll() {
        if (autoScrollInterval > 0 && !autoScrollRunning && isAttachedToWindow()) {
            autoScrollRunning = true;
            handler.postDelayed(autoScroll, autoScrollInterval);
        }
    }

    private void stopAutoScroll() {
        autoScrollRunning = false;
        handler.removeCallbacks(autoScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) stopAutoScroll();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startAutoScroll();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /** Repeats the caller's pages LOOP_RATIO times when looping. */
    private static final class LoopAdapter extends PagerAdapter {
        PagerAdapter inner;
        boolean loop;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        void setInner(PagerAdapter adapter) {
            if (inner != null) inner.unregisterDataSetObserver(observer);
            inner = adapter;
            if (inner != null) inner.registerDataSetObserver(observer);
        }

        int realCount() {
            return inner == null ? 0 : inner.getCount();
        }

        boolean looping() {
            return loop && realCount() > 1;
        }

        private int real(int position) {
            int real = realCount();
            return real == 0 ? position : position % real;
        }

        @Override
        public int getCount() {
            return looping() ? realCount() * LOOP_RATIO : realCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inner.instantiateItem(container, real(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            inner.destroyItem(container, real(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }
    }
}
