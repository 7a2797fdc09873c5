/*
 * Builds the pager's titles from string resources in the order statusTabIng, statusSchedule,
 * statusTabEnd, which matches the fragment order. The strings are resolved when the adapter's lazy
 * first runs and are kept after that.
 */
package com.velvera.live.main.schedule;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ScheduleListFragmentAdapterTitlesInitializer extends Lambda implements Function0 {
     public static final ScheduleListFragmentAdapterTitlesInitializer INSTANCE =
             new ScheduleListFragmentAdapterTitlesInitializer();

     public ScheduleListFragmentAdapterTitlesInitializer() {
        super(0);
     }

     @Override
     public final ArrayList invoke() {
        return CollectionsKt.arrayListOf(new String[]{FunctionKt.getString(R.string.statusTabIng), FunctionKt.getString(R.string.statusSchedule), FunctionKt.getString(R.string.statusTabEnd)});
     }
  }
