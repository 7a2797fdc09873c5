/*
 * Supplies the four result pages of the search screen and their tab titles. titles sets both the
 * page count and the tab text, so its order must match the positions in getItem.
 */
package com.velvera.live.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.search.all.AllFragment;
import com.velvera.live.search.anchor.AnchorFragment;
import com.velvera.live.search.live.LiveFragment;
import com.velvera.live.search.match.MatchFragment;

/**
 * Result tabs of the search screen: all, anchors, lives and matches.
 */
public final class FragmentAdapter extends FragmentPagerAdapter {
    private final int[] titles = {R.string.search_tab_all, R.string.search_tab_anchor, R.string.search_tab_live, R.string.search_tab_match};

    public FragmentAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position past 2 gives MatchFragment. getCount keeps positions within 0 to 3.
        switch (position) {
            case 0: return new AllFragment();
            case 1: return new AnchorFragment();
            case 2: return new LiveFragment();
            default: return new MatchFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /** Pages are kept: each result page keeps the list view it set its adapter on. */
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1, for example, shows the text of search_tab_anchor.
        return FunctionKt.getString(titles[position]);
    }
}
