/*
 * Supplies four pages and their tab titles to a ViewPager, both built once on first use. A type of
 * 2 gives the basketball score ranking, schedule, team and player pages; any other value,
 * including null, gives the football versions of the same four. The titles come from string
 * resources in one fixed order for both sets, so index i of the titles labels index i of the
 * fragments. getCount, getItem and getPageTitle all read these two lists.
 */
package com.velvera.live.league;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.league.schedule.LeagueScheduleFragment;
import com.velvera.live.league.stat.football.player.PlayerFragment;
import com.velvera.live.league.stat.football.team.TeamFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

public final class LeagueDataFragmentAdapter extends FragmentPagerAdapter {
    public static final KProperty[] $$delegatedProperties;

    public final Lazy fragments$delegate;

    /**
     * Returns the same list on every call, so each position keeps its fragment instance for the
     * adapter's lifetime.
     */
    private final ArrayList<Fragment> getFragments() {
        Lazy delegate = this.fragments$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ArrayList<Fragment>) delegate.getValue();
    }

    public final Lazy titles$delegate;

    private final ArrayList<String> getTitles() {
        Lazy delegate = this.titles$delegate;
        KProperty property = $$delegatedProperties[1];
        return (ArrayList<String>) delegate.getValue();
    }

    @Override
    public int getCount() {
        // Always 4 once built, which keeps getItem and getPageTitle positions within 0 to 3.
        return this.getFragments().size();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the pre-built fragment rather than creating one, so repeated calls for a
        // position return the same object.
        Object item = this.getFragments().get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "fragments[position]");
        return (Fragment) item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title at the same index as getItem, so the page order and the title order must
        // stay aligned.
        return (CharSequence) this.getTitles().get(position);
    }

    // Pages are kept; nothing is removed when a page leaves the screen.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
    }

    /**
     * type is boxed so null is accepted and treated like any value other than 2.
     */
    public LeagueDataFragmentAdapter(FragmentManager manager, final Integer type) {
        super(manager);
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.fragments$delegate = LazyKt.lazy(new Function0<ArrayList<Fragment>>() {
            @Override
            public final ArrayList<Fragment> invoke() {
                ArrayList<Fragment> list = new ArrayList<>();
                // Only an exact 2 picks the basketball pages; for example, 1 or null both fall to
                // the football branch.
                if (type != null && type.intValue() == 2) {
                    list.add(new com.velvera.live.league.score.basketball.ScoreRankingFragment());
                    list.add(new LeagueScheduleFragment());
                    list.add(new com.velvera.live.league.stat.basketball.team.TeamFragment());
                    list.add(new com.velvera.live.league.stat.basketball.player.PlayerFragment());
                } else {
                    list.add(new com.velvera.live.league.score.football.ScoreRankingFragment());
                    // LeagueScheduleFragment is shared by both sets and always sits at position 1.
                    list.add(new LeagueScheduleFragment());
                    list.add((Fragment) (new TeamFragment()));
                    list.add((Fragment) (new PlayerFragment()));
                }

                return list;
            }
        });
        // The four titles are the same for both sports and follow the fragment order: score
        // ranking, schedule, team ranking, athlete ranking.
        this.titles$delegate = LazyKt.lazy(new Function0<ArrayList<String>>() {
            @Override
            public final ArrayList<String> invoke() {
                return CollectionsKt.arrayListOf(new String[]{FunctionKt.getString(R.string.scoreRanking), FunctionKt.getString(R.string.schedule),
                        FunctionKt.getString(R.string.teamRanking), FunctionKt.getString(R.string.athleteRanking)});
            }
        });
    }

    static {
        // Index 0 is fragments and index 1 is titles, matching the lookups in the two private
        // getters.
        $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                        LeagueDataFragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;")),
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                                LeagueDataFragmentAdapter.class), "titles", "getTitles()Ljava/util/ArrayList;"))};
    }
}
