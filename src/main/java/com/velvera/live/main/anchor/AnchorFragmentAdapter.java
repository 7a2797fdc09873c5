package com.velvera.live.main.anchor;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.fragment.BaseFragment;

import f.Lazy;
import f.LazyKt;
import f.t.d.Intrinsics;
import f.t.d.PropertyReference1Impl;
import f.t.d.Reflection;
import f.w.KProperty;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of six pages: an AllFragment followed by five LiveListFragments.
 */
public final class AnchorFragmentAdapter extends FragmentPagerAdapter {
    public static final KProperty[] $$delegatedProperties;

    /**
     * Created lazily on first use, so getCount and getItem always see the same list.
     */
    public final Lazy fragments$delegate = LazyKt.a(AnchorFragmentAdapterFragments.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.a(AnchorFragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;");
        Reflection.a(reference);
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
        Intrinsics.b(manager, "manager");
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.b(container, "container");
        Intrinsics.b(object, "object");
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return getFragments().size();
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        // A position outside 0 to 5 throws IndexOutOfBoundsException.
        Object obj = getFragments().get(position);
        Intrinsics.a(obj, "fragments[position]");
        return (Fragment) obj;
    }
}
