package com.velvera.live.main.schedule;

import com.velvera.live.main.schedule.all.ScheduleFragment;
import com.velvera.live.main.schedule.finished.FinishedFragment;
import com.velvera.live.main.schedule.living.LivingScheduleFragment;
import com.velvera.live.main.schedule.schedule.NotFinishFragment;

import f.p.m_2;
import f.t.c.a;
import f.t.d.k_2;

import java.util.ArrayList;

public final class ScheduleListFragmentAdapterFragmentsInitializer extends k_2 implements a {
     public static final ScheduleListFragmentAdapterFragmentsInitializer INSTANCE =
             new ScheduleListFragmentAdapterFragmentsInitializer();

     public ScheduleListFragmentAdapterFragmentsInitializer() {
        super(0);
     }

     @Override
     public final ArrayList invoke() {
        // Order live, not finished, finished must match the titles list.
        return m_2.a(new ScheduleFragment[]{new LivingScheduleFragment(), new NotFinishFragment(), new FinishedFragment()});
     }
  }
