/*
 * Feeds a fragment pager with the two player pages and their tab titles. Both lists are built
 * lazily on first use and then kept for the adapter's life, so each position always maps to the
 * same fragment instance. getCount takes its size from the fragment list while getPageTitle
 * indexes the titles list, so the two lists must keep the same length and matching order.
 */
package com.velvera.live.league.info.player;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

public final class PlayerInfoFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Holds the references for the two lazily held lists and is filled in by the static block;
     * index 0 is fragments and index 1 is titles, matching the getters below.
     */
    public static final KProperty[] $$delegatedProperties;

    public final Lazy fragments$delegate = LazyKt.lazy(FragmentsProvider.INSTANCE);

    private final ArrayList<BaseStatefulFragment<? extends BaseViewModel<Model>>> getFragments() {
        Lazy lazy = this.fragments$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ArrayList) lazy.getValue();
    }

    public final Lazy titles$delegate = LazyKt.lazy(TitlesProvider.INSTANCE);

    private final ArrayList<String> getTitles() {
        Lazy lazy = this.titles$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ArrayList) lazy.getValue();
    }

    public PlayerInfoFragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so a titles list shorter than this
        // one would throw in getPageTitle.
        return getFragments().size();
    }

    @Override
    public Fragment getItem(int position) {
        Object obj = getFragments().get(position);
        // Returns the cached instance, so asking twice for the same position yields the same
        // fragment object.
        return (Fragment) obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) getTitles().get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Pages are kept alive; nothing is destroyed here.
    }

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerInfoFragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;");
        Reflection.property1(propertyReference1Impl);
        properties[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerInfoFragmentAdapter.class), "titles", "getTitles()Ljava/util/ArrayList;");
        Reflection.property1(propertyReference1Impl2);
        properties[1] = propertyReference1Impl2;
        $$delegatedProperties = properties;
    }
}
