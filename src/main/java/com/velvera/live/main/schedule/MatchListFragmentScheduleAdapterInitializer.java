package com.velvera.live.main.schedule;

import f.t.c.a;
import f.t.d.k_2;

public final class MatchListFragmentScheduleAdapterInitializer extends k_2 implements a {
    public static final MatchListFragmentScheduleAdapterInitializer INSTANCE = new MatchListFragmentScheduleAdapterInitializer();
    public MatchListFragmentScheduleAdapterInitializer (){
        super(0);
    }

    @Override
    public final MatchListAdapter invoke() {
        // Arguments passed as given: false, 1, null.
        return new MatchListAdapter(false, 1, null);
    }
 }
