package com.velvera.live.main.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.App;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.Time;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;
import com.velvera.live.main.matchschedule.ScheduleUtil;

import f.c_2;
import f.d_2;
import f.t.c.a;
import f.t.d.k_2;
import f.t.d.m_2;
import f.t.d.s;
import f.w.g_2;

import java.util.Locale;

public final class ScheduleListFragment extends BaseFragment<DefaultViewModel> {

    public static final Companion Companion = new Companion();


     public final c_2 status$delegate;

    public final c_2 swipeRefreshLayout$delegate;
    public final c_2 recyclerView$delegate;

    public final c_2 scheduleAdapter$delegate;

    public ScheduleListFragment() {
        final class StatusInitializer extends k_2 implements a {
            public StatusInitializer() {
                super(0);
            }

            public final int invokeStatus() {
                Bundle arguments = ScheduleListFragment.this.getArguments();
                // Missing arguments fall back to 0, which is STATUS_ALL, so newInstance is the way
                // to pick a tab.
                return arguments != null ? arguments.getInt("status") : 0;
            }

            @Override
            public Object invoke() {
                return invokeStatus();
            }
        }
        status$delegate = d_2.a(new StatusInitializer());
        final class SwipeRefreshLayoutInitializer extends k_2<SwipeRefreshLayout> implements a<SwipeRefreshLayout> {
            public SwipeRefreshLayoutInitializer() {
                super(0);
            }

            @Override
            public final SwipeRefreshLayout invoke() {
                return (SwipeRefreshLayout) ScheduleListFragment.this.findViewById(R.id.srl_refresh);
            }
        }
        swipeRefreshLayout$delegate = d_2.a(new SwipeRefreshLayoutInitializer());
        final class RecyclerViewInitializer extends k_2<RecyclerView> implements a<RecyclerView> {
            public RecyclerViewInitializer() {
                super(0);
            }

            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) ScheduleListFragment.this.findViewById(R.id.recycler_view);
            }
        }
        recyclerView$delegate = d_2.a(new RecyclerViewInitializer());
        scheduleAdapter$delegate = d_2.a(
                ScheduleListFragmentScheduleAdapterInitializer.INSTANCE);
    }


    private final int getStatus() {
        c_2 lazy = this.status$delegate;
        g_2 property = $$delegatedProperties[0];
        // The initializer returns a boxed Integer, unboxed here through Number.
        return ((Number) lazy.getValue()).intValue();
    }

    private final SwipeRefreshLayout getSwipeRefreshLayout() {
        c_2 lazy = this.swipeRefreshLayout$delegate;
        g_2 property = $$delegatedProperties[1];
        return (SwipeRefreshLayout) lazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        c_2 lazy = this.recyclerView$delegate;
        g_2 property = $$delegatedProperties[2];
        return (RecyclerView) lazy.getValue();
    }

    private final MatchListAdapter getScheduleAdapter() {
        c_2 lazy = this.scheduleAdapter$delegate;
        g_2 property = $$delegatedProperties[3];
        return (MatchListAdapter) lazy.getValue();
    }

    public static final g_2[] $$delegatedProperties;

    static {
        // Order here fixes the indices used by the getters: status 0, swipeRefreshLayout 1,
        // recyclerView 2, scheduleAdapter 3.
        g_2[] properties = new g_2[]{s.a(new m_2(s.a(ScheduleListFragment.class), "status", "getStatus()I")), s.a(new m_2(s.a(ScheduleListFragment.class), "swipeRefreshLayout", "getSwipeRefreshLayout()Landroidx/recyclerview/widget/SwipeRefreshLayout;")),
                s.a(new m_2(s.a(ScheduleListFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")),
                s.a(new m_2(s.a(ScheduleListFragment.class), "scheduleAdapter", "getScheduleAdapter()Lcom/velvera/live/main/schedule/MatchListAdapter;"))};
        $$delegatedProperties = properties;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * The status goes in arguments under "status", the key read back by the status
         * initializer.
         */
        public final ScheduleListFragment newInstance(int status) {
            ScheduleListFragment fragment = new ScheduleListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", status);
            fragment.setArguments(bundle);
            return fragment;
        }

        public final String getDateString(long yyyyMMdd) {
            // The date is formatted in the app's language, not the device locale.
            return ScheduleUtil.Companion.getDateString(yyyyMMdd, new Locale(App.getLanguage()));
        }
    }

    /**
     * Status values stored under "status"; any other value behaves like STATUS_ALL for the date
     * picker.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_ING = 1;
    public static final int STATUS_SCHEDULE = 2;
    public static final int STATUS_END = 3;
    public static final int STATUS_STAR = 4;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_schedule_list;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Today's date is shown whatever the status, even when the date picker is hidden.
        TextView tvDate = getView().findViewById(R.id.tvDate);
        tvDate.setText(Companion.getDateString(Time.getCurrentTime()));

        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(getScheduleAdapter());

        // The date picker is only shown for scheduled and finished matches
        switch (getStatus()) {
            case STATUS_SCHEDULE:
            case STATUS_END:
                FunctionKt.visible((LinearLayout) getView().findViewById(R.id.dateButton));
                break;
            default:
                FunctionKt.gone((LinearLayout) getView().findViewById(R.id.dateButton));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
