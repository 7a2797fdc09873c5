/*
 * Builds the pages of a filter pager, one page per competition group in the FilterRequest. The
 * page list is created once, on its first read, by FragmentsInitializer. It walks the request's
 * competition groups in order and creates a Level1CompetitionFragment for the group with one fixed
 * name and a MatchFragment for every other group, each keyed by the group's own index. Page titles
 * are read by position from the same request list. destroyItem does nothing, so created fragments
 * stay attached.
 */
package com.velvera.live.main.schedule.filter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.live.entity.CompetitionGroup;
import com.velvera.live.event.FilterRequest;
import com.velvera.live.main.schedule.filter.level1.Level1CompetitionFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

public final class MatchFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Holds the Kotlin property reference for "fragments" at slot 0; getFragments reads the slot
     * but uses only the lazy delegate's value.
     */
    public static final KProperty[] delegatedProperties;
    public final FilterRequest request;
    public final Lazy fragmentsDelegate;

    public MatchFragmentAdapter(@NotNull FragmentManager manager, @NotNull FilterRequest request) {
        super(manager);
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.request = request;
        // The lazy list is built once, on the first getFragments call, and then reused, so later
        // changes to the request's competitions do not change the page count or the fragments.
        this.fragmentsDelegate = LazyKt.lazy(new FragmentsInitializer(this));
    }

    public final ArrayList<Fragment> getFragments() {
        Lazy delegate = this.fragmentsDelegate;
        KProperty property = delegatedProperties[0];
        return (ArrayList<Fragment>) delegate.getValue();
    }

    // Pages are kept alive: fragments are never destroyed when swiped away.
    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
    }

    @Override
    public int getCount() {
        // The count is the number of groups the request held when the list was first built.
        return this.getFragments().size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions throw IndexOutOfBoundsException from ArrayList.get instead of
        // returning null.
        Object fragment = this.getFragments().get(position);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "fragments[position]");
        return (Fragment) fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // getOrNull returns null past the end, so with 3 groups, position 5 gives a null title
        // rather than an exception.
        CompetitionGroup group = (CompetitionGroup) CollectionsKt.getOrNull(this.request.getCompetitions(), position);
        return group != null ? group.getName() : null;
    }

    static {
        delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchFragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;"))};
    }

    /**
     * Runs once inside the lazy delegate; it keeps the owning adapter so it can read the adapter's
     * request.
     */
    static final class FragmentsInitializer extends Lambda<ArrayList<Fragment>> implements Function0<ArrayList<Fragment>> {
        final MatchFragmentAdapter owner;

        @Override
        public final ArrayList<Fragment> invoke() {
            ArrayList<Fragment> list = new ArrayList<>();
            Iterator iterator = ((Iterable) this.owner.request.getCompetitions()).iterator();

            while (iterator.hasNext()) {
                CompetitionGroup it = (CompetitionGroup) iterator.next();
                // areEqual is a null-safe equality check against a fixed name. Each fragment gets
                // the group's index, not its list position, so a group at position 0 whose index
                // is 7 produces newInstance(7).
                list.add(Intrinsics.areEqual(it.getName(), "\u4e00\u7ea7\u8d5b\u4e8b") ? Level1CompetitionFragment.Companion.newInstance(it.getIndex()) : MatchFragment.Companion.newInstance(it.getIndex()));
            }

            return list;
        }

        FragmentsInitializer(MatchFragmentAdapter owner) {
            // Arity 0 marks this as a no-argument function.
            super(0);
            this.owner = owner;
        }
    }
}
