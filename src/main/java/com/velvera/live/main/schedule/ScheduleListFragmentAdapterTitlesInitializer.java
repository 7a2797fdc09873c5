package com.velvera.live.main.schedule;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import f.p.m_2;
import f.t.c.a;
import f.t.d.k_2;

import java.util.ArrayList;

public final class ScheduleListFragmentAdapterTitlesInitializer extends k_2 implements a {
     public static final ScheduleListFragmentAdapterTitlesInitializer INSTANCE =
             new ScheduleListFragmentAdapterTitlesInitializer();

     public ScheduleListFragmentAdapterTitlesInitializer() {
        super(0);
     }

     @Override
     public final ArrayList invoke() {
        // Three titles, in the same order as the three fragments.
        return m_2.a(new String[]{FunctionKt.getString(R.string.statusTabIng), FunctionKt.getString(R.string.statusSchedule), FunctionKt.getString(R.string.statusTabEnd)});
     }
  }
