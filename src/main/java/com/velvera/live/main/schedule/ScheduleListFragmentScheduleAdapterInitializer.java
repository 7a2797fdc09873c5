/*
 * Stateless shared factory for ScheduleListFragment's adapter lazy. Every invoke returns a new
 * MatchListAdapter(false), so two fragments do not share an adapter.
 */
package com.velvera.live.main.schedule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScheduleListFragmentScheduleAdapterInitializer extends Lambda implements Function0 {
    public final static ScheduleListFragmentScheduleAdapterInitializer INSTANCE = new ScheduleListFragmentScheduleAdapterInitializer();

    public ScheduleListFragmentScheduleAdapterInitializer() {
        super(0);
    }

    @Override
    public final MatchListAdapter invoke() {
        return new MatchListAdapter(false);
    }
}
