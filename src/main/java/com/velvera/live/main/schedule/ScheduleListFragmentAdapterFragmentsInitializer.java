/*
 * Builds the pager's page list: a new ArrayList holding a fresh LivingScheduleFragment,
 * NotFinishFragment and FinishedFragment, in that order. Each invoke creates new fragments, but
 * the adapter's lazy calls it only once, so one adapter keeps one set. The order must match the
 * titles initializer.
 */
package com.velvera.live.main.schedule;

import com.velvera.live.main.schedule.all.ScheduleFragment;
import com.velvera.live.main.schedule.finished.FinishedFragment;
import com.velvera.live.main.schedule.living.LivingScheduleFragment;
import com.velvera.live.main.schedule.schedule.NotFinishFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ScheduleListFragmentAdapterFragmentsInitializer extends Lambda implements Function0 {
     public static final ScheduleListFragmentAdapterFragmentsInitializer INSTANCE =
             new ScheduleListFragmentAdapterFragmentsInitializer();

     public ScheduleListFragmentAdapterFragmentsInitializer() {
        super(0);
     }

     @Override
     public final ArrayList invoke() {
        return CollectionsKt.arrayListOf(new ScheduleFragment[]{new LivingScheduleFragment(), new NotFinishFragment(), new FinishedFragment()});
     }
  }
