/*
 * Initial value for AnchorFragmentAdapter's lazy fragments list. Each invoke builds a new
 * ArrayList of six pages: an AllFragment at index 0 and five LiveListFragments at indexes 1 to 5,
 * all made with no-argument constructors rather than a league type.
 */
package com.velvera.live.main.anchor;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.live.main.anchor.all.AllFragment;
import com.velvera.live.main.home.list.LiveListFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class AnchorFragmentAdapterFragments extends Lambda<ArrayList<BaseFragment<?>>> implements Function0<ArrayList<BaseFragment<?>>> {
    public static final AnchorFragmentAdapterFragments INSTANCE = new AnchorFragmentAdapterFragments();

    public AnchorFragmentAdapterFragments() {
        super(0);
    }

    @Override
    public final ArrayList<BaseFragment<?>> invoke() {
        return CollectionsKt.arrayListOf(new BaseFragment<?>[]{new AllFragment(), new LiveListFragment(), new LiveListFragment(), new LiveListFragment(), new LiveListFragment(), new LiveListFragment()});
    }
}
