/*
 * Supplies MatchListFragment's lazily built MatchListAdapter. The single INSTANCE is shared, but
 * each fragment's Lazy calls invoke once, so each fragment gets its own adapter.
 */
package com.velvera.live.main.schedule.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchListFragment$scheduleAdapter$2 extends Lambda implements Function0 {

    public static final MatchListFragment$scheduleAdapter$2 INSTANCE = new MatchListFragment$scheduleAdapter$2();

    public MatchListFragment$scheduleAdapter$2() {
        super(0);
    }

    @Override
    public final MatchListAdapter invoke() {
        return new MatchListAdapter();
    }

}
