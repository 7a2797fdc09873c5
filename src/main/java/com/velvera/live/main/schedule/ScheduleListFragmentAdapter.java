package com.velvera.live.main.schedule;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.live.main.schedule.all.ScheduleFragment;

import f.c_2;
import f.d_2;
import f.t.d.m_2;
import f.t.d.s;
import f.w.g_2;

import java.util.ArrayList;

public final class ScheduleListFragmentAdapter extends FragmentPagerAdapter {

    public final c_2 fragments$delegate = d_2.a(
            ScheduleListFragmentAdapterFragmentsInitializer.INSTANCE);
    public final c_2 titles$delegate = d_2.a(ScheduleListFragmentAdapterTitlesInitializer.INSTANCE);

    /**
     * getItem, getCount and getPageTitle all index this list, so its order must match getTitles.
     */
    public final ArrayList<ScheduleFragment> getFragments() {
        c_2 lazy = this.fragments$delegate;
        g_2 property = $$delegatedProperties[0];
        return (ArrayList) lazy.getValue();
    }

    private final ArrayList<String> getTitles() {
        c_2 lazy = this.titles$delegate;
        g_2 property = $$delegatedProperties[1];
        return (ArrayList) lazy.getValue();
    }


    public static final g_2[] $$delegatedProperties;

    static {

        g_2[] properties = new g_2[]{s.a(new m_2(s.a(ScheduleListFragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;")),
                s.a(new m_2(s.a(ScheduleListFragmentAdapter.class), "titles", "getTitles()Ljava/util/ArrayList;"))};
        $$delegatedProperties = properties;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) getFragments().get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list only; a shorter title list would fail in
        // getPageTitle.
        return getFragments().size();
    }

    // Pages stay alive: nothing is destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Title i labels fragment i: live, not finished, finished.
        return (CharSequence) getTitles().get(position);
    }

    public ScheduleListFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
