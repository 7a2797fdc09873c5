/*
 * Ties auto-rotation to user and programmatic scrolling of the bound banner pager.
 */
package com.velvera.live.main.anchor.all;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    @Override public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // 滚动中暂停自动轮播, 停止后重新开始
        if (state != ViewPager2.SCROLL_STATE_IDLE) {
            // Passing null clears every post on the shared handler, not only the scroll runnable.
            BannerManager.INSTANCE.getHandler().removeCallbacksAndMessages(null);
        } else {
            // Idle also follows each programmatic advance, so this call is what repeats the
            // rotation.
            BannerManager.INSTANCE.startScroll();
        }
    }
}
