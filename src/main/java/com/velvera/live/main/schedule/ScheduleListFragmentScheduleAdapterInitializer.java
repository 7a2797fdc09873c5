package com.velvera.live.main.schedule;

import f.t.c.a;
import f.t.d.k_2;

public final class ScheduleListFragmentScheduleAdapterInitializer extends k_2 implements a {
    public final static ScheduleListFragmentScheduleAdapterInitializer INSTANCE = new ScheduleListFragmentScheduleAdapterInitializer();

    public ScheduleListFragmentScheduleAdapterInitializer() {
        super(0);
    }

    @Override
    public final MatchListAdapter invoke() {
        // Same construction as the match list adapter: false, 1, null.
        return new MatchListAdapter(false, 1, null);
    }
}
