/*
 * Supplies the home screen's pager with a fixed list of six fragments, created once on first
 * access. getItem and getCount both read that same lazily built list, so each page position is
 * simply an index into the list.
 */
package com.velvera.live.main.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.fragment.BaseStatefulFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

public final class HomeFragmentAdapter extends FragmentPagerAdapter {


    public final Lazy fragments$delegate = LazyKt.lazy(HomeFragmentAdapter$fragments$2.INSTANCE);

    public final ArrayList<BaseStatefulFragment<?>> getFragments() {
        Lazy delegate = this.fragments$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ArrayList)delegate.getValue();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 5 throws IndexOutOfBoundsException from the list.
        Object fragment = this.getFragments().get(position);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "fragments[position]");
        return (Fragment)fragment;
    }

    // Pages are intentionally never destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Because super is not called, FragmentPagerAdapter never detaches the fragment, so a
        // page's view and state survive being scrolled out of range.
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
    }

    @Override
    public int getCount() {
        return this.getFragments().size();
    }

    public HomeFragmentAdapter(FragmentManager manager) {
        super(manager);
        Intrinsics.checkParameterIsNotNull(manager, "manager");

    }

    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeFragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;"))};
}
