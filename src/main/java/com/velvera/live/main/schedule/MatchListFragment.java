/*
 * Shows a refreshable RecyclerView list backed by a MatchListAdapter. The layout comes from
 * getContentLayout. Once the base class reports the content view created, the fragment looks up
 * the RecyclerView and attaches the adapter. The refresh layout, RecyclerView and adapter are each
 * held in a Kotlin lazy, which is created on first access and kept for the life of the fragment
 * instance.
 */
package com.velvera.live.main.schedule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 赛事列表
 */


public final class MatchListFragment extends BaseFragment<DefaultViewModel> {

    /**
     * The two view lazies run findViewById once and cache the result, so they stay bound to the
     * first view they saw even if the fragment's view is later rebuilt.
     */
    public final Lazy swipeRefreshLayout$delegate;
    public final Lazy recyclerView$delegate;

    /**
     * The adapter lazy survives view rebuilds, so a recreated RecyclerView is given the same
     * adapter instance.
     */
    public final Lazy scheduleAdapter$delegate;

    public MatchListFragment() {
        final class SwipeRefreshLayoutInitializer extends Lambda<SwipeRefreshLayout> implements Function0<SwipeRefreshLayout> {
            public SwipeRefreshLayoutInitializer() {
                super(0);
            }

            @Override
            public final SwipeRefreshLayout invoke() {
                return (SwipeRefreshLayout) MatchListFragment.this.findViewById(R.id.srl_refresh);
            }
        }
        swipeRefreshLayout$delegate = LazyKt.lazy(new SwipeRefreshLayoutInitializer());
        final class RecyclerViewInitializer extends Lambda<RecyclerView> implements Function0<RecyclerView> {
            public RecyclerViewInitializer() {
                super(0);
            }

            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) MatchListFragment.this.findViewById(R.id.recycler_view);
            }
        }
        recyclerView$delegate = LazyKt.lazy(new RecyclerViewInitializer());
        // Uses the shared MatchListFragmentScheduleAdapterInitializer, which builds a new adapter
        // on each call, so each fragment instance gets its own adapter.
        scheduleAdapter$delegate = LazyKt.lazy(MatchListFragmentScheduleAdapterInitializer.INSTANCE);
    }

    private final SwipeRefreshLayout getSwipeRefreshLayout() {
        Lazy lazy = this.swipeRefreshLayout$delegate;
        KProperty property = $$delegatedProperties[0];
        return (SwipeRefreshLayout) lazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerView$delegate;
        KProperty property = $$delegatedProperties[1];
        return (RecyclerView) lazy.getValue();
    }

    private final MatchListAdapter getScheduleAdapter() {
        Lazy lazy = this.scheduleAdapter$delegate;
        KProperty property = $$delegatedProperties[2];
        return (MatchListAdapter) lazy.getValue();
    }

    public static final KProperty[] $$delegatedProperties;

    static {
        // Entries are in the order the getters index them: 0 is the swipe refresh layout, 1 the
        // recycler view and 2 the adapter. Reordering them breaks that pairing.
        KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchListFragment.class), "swipeRefreshLayout", "getSwipeRefreshLayout()Landroidx/recyclerview/widget/SwipeRefreshLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchListFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchListFragment.class), "scheduleAdapter", "getScheduleAdapter()Lcom/velvera/live/main/schedule/MatchListAdapter;"))};
        $$delegatedProperties = properties;
    }

    @Override
    public int getContentLayout() {
        // This layout must provide srl_refresh and recycler_view, the ids that the lazies and
        // onContentViewCreated look up.
        return R.layout.layout_refreshable_recycler_view;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // The lookup here resolves recycler_view for each new view, which is why it happens after
        // super has set up the content view.
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(this.getScheduleAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
