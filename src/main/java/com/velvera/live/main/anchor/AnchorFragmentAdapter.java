/*
 * FragmentPagerAdapter with fixed pages, backed by a lazily built list of six fragments: one
 * AllFragment followed by five LiveListFragments. getCount and getItem both read that list, so the
 * page count is six and page i is the list's i-th fragment.
 */
package com.velvera.live.main.anchor;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.fragment.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

public final class AnchorFragmentAdapter extends FragmentPagerAdapter {
    public static final KProperty[] $$delegatedProperties;

    /**
     * Built on first access by AnchorFragmentAdapterFragments and kept for the adapter's lifetime.
     */
    public final Lazy fragments$delegate = LazyKt.lazy(AnchorFragmentAdapterFragments.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnchorFragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public final ArrayList<BaseFragment<?>> getFragments() {
        Lazy lazy = fragments$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ArrayList) lazy.getValue();
    }

    public AnchorFragmentAdapter(FragmentManager manager) {
        super(manager);
        Intrinsics.checkParameterIsNotNull(manager, "manager");
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return getFragments().size();
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        // The position must be between 0 and 5; any other index makes the list throw
        // IndexOutOfBoundsException.
        Object obj = getFragments().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "fragments[position]");
        return (Fragment) obj;
    }
}
