/*
 * Advances the bound banner pager by one page each time BannerManager's handler runs it; after
 * unbind the static pager is null and a run does nothing.
 */
package com.velvera.live.main.anchor.all;

import androidx.viewpager2.widget.ViewPager2;

public final class ScrollRunnable implements Runnable {

    private ScrollRunnable() {}

    public static final ScrollRunnable INSTANCE = new ScrollRunnable();

    @Override public final void run() {
        ViewPager2 pager2 = BannerManager.viewPager2;
        if (pager2 != null) {
            pager2.setCurrentItem(pager2.getCurrentItem() + 1);
        }
    }
}
