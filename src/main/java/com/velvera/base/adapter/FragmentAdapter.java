/*
 * Serves a fixed list of fragments to a ViewPager, one page for each list entry, with null checks
 * on construction and when the list is replaced.
 */
package com.velvera.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public List<? extends Fragment> fragments;

    public FragmentAdapter(androidx.fragment.app.FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(fragments, "fragments");
        this.fragments = fragments;
    }

    /**
     * The position indexes the list directly, so a position out of range throws.
     */
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public int getCount() {
        return fragments.size();
    }

    /**
     * Left empty, so pages scrolled away are neither detached nor destroyed and stay with the
     * fragment manager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
    }

    public final List<Fragment> getFragments() {
        return (List<Fragment>) fragments;
    }

    /**
     * Does not call notifyDataSetChanged, so the pager shows the new list only after the caller
     * notifies it.
     */
    public final void setFragments(List<? extends Fragment> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        fragments = list;
    }
}
