/*
 * Lazy initializer for HomeFragmentAdapter's page list. It builds six fragments in order: a
 * HomeRecommendFragment at index 0, then five separate LiveListFragment instances at indices 1 to
 * 5, and the adapter keeps these objects once built.
 */
package com.velvera.live.main.home;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.live.main.home.list.LiveListFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class HomeFragmentAdapter$fragments$2 extends Lambda<ArrayList<BaseStatefulFragment<?>>> implements Function0<ArrayList<BaseStatefulFragment<?>>> {
    public static final HomeFragmentAdapter$fragments$2 INSTANCE = new HomeFragmentAdapter$fragments$2();

    @Override
    public final ArrayList<BaseStatefulFragment<?>> invoke() {
        return CollectionsKt.arrayListOf(new BaseStatefulFragment<?>[]{new HomeRecommendFragment(), new LiveListFragment(), new LiveListFragment(), new LiveListFragment(), new LiveListFragment(), new LiveListFragment()});
    }

    public HomeFragmentAdapter$fragments$2() {
        super(0);
    }
}
