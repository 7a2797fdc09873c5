/*
 * Pager adapter with three fixed pages. It keeps a fragment list and a title list, each built once
 * per adapter by a lazy initializer and read by the same position index. getCount uses the
 * fragment list, so the title list must be at least as long and in matching order.
 */
package com.velvera.live.main.schedule;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.live.main.schedule.all.ScheduleFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

public final class ScheduleListFragmentAdapter extends FragmentPagerAdapter {

    public final Lazy fragments$delegate = LazyKt.lazy(
            ScheduleListFragmentAdapterFragmentsInitializer.INSTANCE);
    public final Lazy titles$delegate = LazyKt.lazy(ScheduleListFragmentAdapterTitlesInitializer.INSTANCE);

    /**
     * Public so hosts can reach the same fragment instances the pager shows; getItem returns
     * entries from this list rather than new fragments.
     */
    public final ArrayList<ScheduleFragment> getFragments() {
        Lazy lazy = this.fragments$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ArrayList) lazy.getValue();
    }

    private final ArrayList<String> getTitles() {
        Lazy lazy = this.titles$delegate;
        KProperty property = $$delegatedProperties[1];
        return (ArrayList) lazy.getValue();
    }


    public static final KProperty[] $$delegatedProperties;

    static {

        KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScheduleListFragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScheduleListFragmentAdapter.class), "titles", "getTitles()Ljava/util/ArrayList;"))};
        $$delegatedProperties = properties;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is LivingScheduleFragment, 1 is NotFinishFragment and 2 is FinishedFragment,
        // in the order the initializer lists them.
        return (Fragment) getFragments().get(position);
    }

    @Override
    public int getCount() {
        return getFragments().size();
    }

    // Pages stay alive: nothing is destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Example: position 1 gives the statusSchedule string, which is the title for
        // NotFinishFragment.
        return (CharSequence) getTitles().get(position);
    }

    public ScheduleListFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
