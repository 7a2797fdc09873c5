package com.velvera.live.main.schedule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchListFragmentScheduleAdapterInitializer extends Lambda implements Function0 {
    public static final MatchListFragmentScheduleAdapterInitializer INSTANCE = new MatchListFragmentScheduleAdapterInitializer();
    public MatchListFragmentScheduleAdapterInitializer (){
        super(0);
    }

    @Override
    public final MatchListAdapter invoke() {
        // Arguments passed as given: false, 1, null.
        return new MatchListAdapter(false);
    }
 }
