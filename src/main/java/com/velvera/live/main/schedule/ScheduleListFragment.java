/*
 * Shows one schedule list page, chosen by a status integer passed through the fragment's
 * arguments. newInstance stores the status under "status", and the status lazy reads it back on
 * first use. When the content view is created, the fragment writes the current date into tvDate
 * and attaches a MatchListAdapter to the RecyclerView. It shows the date button only for the
 * scheduled and finished statuses.
 */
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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Locale;

public final class ScheduleListFragment extends BaseFragment<DefaultViewModel> {

    public static final Companion Companion = new Companion();


     /**
      * Filled on the first getStatus call and never read again, so the arguments must be set
      * before that call; newInstance sets them before it returns the fragment.
      */
     public final Lazy status$delegate;

    /**
     * Cached on first access like the status, so these keep the first views found for this
     * fragment instance.
     */
    public final Lazy swipeRefreshLayout$delegate;
    public final Lazy recyclerView$delegate;

    public final Lazy scheduleAdapter$delegate;

    public ScheduleListFragment() {
        final class StatusInitializer extends Lambda implements Function0 {
            public StatusInitializer() {
                super(0);
            }

            public final int invokeStatus() {
                Bundle arguments = ScheduleListFragment.this.getArguments();
                // No arguments, or arguments without the key, both give 0, which is STATUS_ALL.
                return arguments != null ? arguments.getInt("status") : 0;
            }

            @Override
            public Object invoke() {
                return invokeStatus();
            }
        }
        status$delegate = LazyKt.lazy(new StatusInitializer());
        final class SwipeRefreshLayoutInitializer extends Lambda<SwipeRefreshLayout> implements Function0<SwipeRefreshLayout> {
            public SwipeRefreshLayoutInitializer() {
                super(0);
            }

            @Override
            public final SwipeRefreshLayout invoke() {
                return (SwipeRefreshLayout) ScheduleListFragment.this.findViewById(R.id.srl_refresh);
            }
        }
        swipeRefreshLayout$delegate = LazyKt.lazy(new SwipeRefreshLayoutInitializer());
        final class RecyclerViewInitializer extends Lambda<RecyclerView> implements Function0<RecyclerView> {
            public RecyclerViewInitializer() {
                super(0);
            }

            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) ScheduleListFragment.this.findViewById(R.id.recycler_view);
            }
        }
        recyclerView$delegate = LazyKt.lazy(new RecyclerViewInitializer());
        // Each fragment instance gets its own adapter, since the shared initializer builds a new
        // one on each call.
        scheduleAdapter$delegate = LazyKt.lazy(
                ScheduleListFragmentScheduleAdapterInitializer.INSTANCE);
    }


    private final int getStatus() {
        Lazy lazy = this.status$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    private final SwipeRefreshLayout getSwipeRefreshLayout() {
        Lazy lazy = this.swipeRefreshLayout$delegate;
        KProperty property = $$delegatedProperties[1];
        return (SwipeRefreshLayout) lazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerView$delegate;
        KProperty property = $$delegatedProperties[2];
        return (RecyclerView) lazy.getValue();
    }

    private final MatchListAdapter getScheduleAdapter() {
        Lazy lazy = this.scheduleAdapter$delegate;
        KProperty property = $$delegatedProperties[3];
        return (MatchListAdapter) lazy.getValue();
    }

    public static final KProperty[] $$delegatedProperties;

    static {
        // Order must match the indices the getters use: 0 is status, 1 the swipe refresh layout, 2
        // the recycler view and 3 the adapter.
        KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScheduleListFragment.class), "status", "getStatus()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScheduleListFragment.class), "swipeRefreshLayout", "getSwipeRefreshLayout()Landroidx/recyclerview/widget/SwipeRefreshLayout;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScheduleListFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScheduleListFragment.class), "scheduleAdapter", "getScheduleAdapter()Lcom/velvera/live/main/schedule/MatchListAdapter;"))};
        $$delegatedProperties = properties;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Example: newInstance(STATUS_END) puts 3 under "status", so the fragment later shows the
         * date button.
         */
        public final ScheduleListFragment newInstance(int status) {
            ScheduleListFragment fragment = new ScheduleListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", status);
            fragment.setArguments(bundle);
            return fragment;
        }

        public static String getDateString(long yyyyMMdd) {
            // Formats with a Locale built from the language string that App.getLanguage() returns.
            return ScheduleUtil.Companion.getDateString(yyyyMMdd, new Locale(App.getLanguage()));
        }
    }

    /**
     * These are the values newInstance accepts. Inside this fragment, only STATUS_SCHEDULE and
     * STATUS_END change behaviour, by showing the date button.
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
        TextView tvDate = getView().findViewById(R.id.tvDate);
        // Set on every view creation, so a rebuilt view shows the date at that moment.
        tvDate.setText(Companion.getDateString(Time.getCurrentTime()));

        // Unlike MatchListFragment, this goes through the cached lazy, so it returns the
        // RecyclerView found on the first call.
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(getScheduleAdapter());

        // The date picker is only shown for scheduled and finished matches
        switch (getStatus()) {
            // Cases 2 and 3 fall through to one branch. Every other value, including 0 from
            // missing arguments, hides the button.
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
