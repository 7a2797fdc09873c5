/*
 * Supplies the team screen's pager with a fixed set of pages and tab titles. Both lists come from
 * lazy delegates built on first use from FragmentsSupplier and TitlesSupplier. Every call to
 * getCount, getItem and getPageTitle on one adapter therefore reads the same two lists, and
 * getItem returns the same fragment object for a position each time. The page count is taken from
 * the fragment list alone, so the title list must have an entry for every fragment index.
 */
package com.velvera.live.league.info.team;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TeamInfoFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Reflective references to the lazy properties: index 0 is fragments and index 1 is titles,
     * matching the indices the getters below read.
     */
    public static final KProperty[] $$delegatedProperties;
    public final Lazy fragments$delegate;
    public final Lazy titles$delegate;
    private final ArrayList<BaseStatefulFragment<? extends BaseViewModel<Model>>> getFragments() {
        Lazy delegate = this.fragments$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ArrayList<BaseStatefulFragment<? extends BaseViewModel<Model>>>)delegate.getValue();
    }

    private final ArrayList<String> getTitles() {
        Lazy delegate = this.titles$delegate;
        KProperty property = $$delegatedProperties[1];
        return (ArrayList<String>)delegate.getValue();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Does not call super, so created pages are never destroyed.
    }

    @Override
    public int getCount() {
        return this.getFragments().size();
    }

    @Override
    public Fragment getItem(int position) {
        Object item = this.getFragments().get(position);
        return (Fragment)item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title shares its index with the fragment at the same position; if the title list
        // were shorter than the fragment list, this would throw IndexOutOfBoundsException.
        return (CharSequence)this.getTitles().get(position);
    }

    public TeamInfoFragmentAdapter(FragmentManager manager) {
        super(manager);
        this.fragments$delegate = LazyKt.lazy(FragmentsSupplier.INSTANCE);
        this.titles$delegate = LazyKt.lazy(TitlesSupplier.INSTANCE);
    }

    static {
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(
                (PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamInfoFragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;"))), (KProperty)Reflection.property1(
                (PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamInfoFragmentAdapter.class), "titles", "getTitles()Ljava/util/ArrayList;")))};
        $$delegatedProperties = properties;
    }
}
