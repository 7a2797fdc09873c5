/*
 * Builds the schedule's match list adapter on first use and attaches a child-click listener that
 * handles the ivCollect view through the owning fragment.
 */
package com.velvera.live.league.schedule;

import com.velvera.live.main.schedule.MatchListAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchAdapterInitializer extends Lambda<MatchListAdapter> implements Function0<MatchListAdapter> {
    /**
     * Kept so the click listener can reach the fragment's view model when a row is clicked.
     */
    public final LeagueScheduleFragment fragment;

    public MatchAdapterInitializer(LeagueScheduleFragment leagueScheduleFragment) {
        super(0);
        this.fragment = leagueScheduleFragment;
    }

    public final MatchListAdapter invoke() {
        MatchListAdapter adapter = new MatchListAdapter(true);
        adapter.getAdapter().setOnItemChildClickListener(new MatchAdapterItemClickListener(adapter, this.fragment));
        return adapter;
    }
}
