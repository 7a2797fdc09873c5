package com.velvera.live.entity;

import androidx.viewpager.widget.ViewPager;

/**
 * A fragment that shows its pages in a ViewPager and hands it out.
 */
public interface ViewPagerFragment {
    /**
     * Lets callers reach the pager while knowing only this interface, not the fragment class.
     */
    ViewPager getViewPager();
}
