/*
 * Rotates banners automatically for one ViewPager2 at a time through static state. bindBanner
 * stores the pager, registers the shared PageChangeCallback and posts ScrollRunnable on a
 * main-looper Handler. The runnable advances one page, and the scroll settles back to idle, where
 * the callback calls startScroll again to keep the loop going. unbind stops the loop and drops the
 * pager.
 */
package com.velvera.live.main.anchor.all;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BannerManager {

    private BannerManager() {}

    /**
     * Delay in milliseconds before each auto-advance: 3000 ms is 3 s.
     */
    public static final long SCROLL_DURATION = 3000L;
    public static final BannerManager INSTANCE;

    public static final Lazy handlerLazy;
    public static final Lazy scrollLazy;
    public static final Lazy onPageChangeCallbackLazy;

    static {
        INSTANCE = new BannerManager();

        handlerLazy = LazyKt.lazy(HandlerFactory.INSTANCE);

        scrollLazy = LazyKt.lazy(ScrollRunnableFactory.INSTANCE);

        onPageChangeCallbackLazy = LazyKt.lazy(PageChangeCallbackFactory.INSTANCE);
    }

    public static ViewPager2 viewPager2 = null;

    final Handler getHandler() {
        return (Handler)handlerLazy.getValue();
    }

    private final Runnable getScroll() {
        return (Runnable)scrollLazy.getValue();
    }

    private final PageChangeCallback getOnPageChangeCallback() {
        return (PageChangeCallback) onPageChangeCallbackLazy.getValue();
    }

    final void startScroll() {
        getHandler().postDelayed(getScroll(), SCROLL_DURATION);
    }

    /**
     * 轮播开始滚动
     * */
    public final void bindBanner(ViewPager2 viewPager2) {
        BannerManager.viewPager2 = viewPager2;
        viewPager2.registerOnPageChangeCallback(getOnPageChangeCallback());
        startScroll();
    }

    /**
     * 取消轮播
     * */
    public final void unbind() {
        // Clearing the handler first keeps a pending scroll from running against the pager being
        // released.
        getHandler().removeCallbacksAndMessages(null);
        ViewPager2 temp = viewPager2;
        if (temp != null) {
            temp.unregisterOnPageChangeCallback(getOnPageChangeCallback());
        }
        viewPager2 = null;
    }
}
