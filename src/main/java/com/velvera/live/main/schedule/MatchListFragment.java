package com.velvera.live.main.schedule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;

import f.c_2;
import f.d_2;
import f.t.c.a;
import f.t.d.k_2;
import f.t.d.m_2;
import f.t.d.s;
import f.w.g_2;

/**
 * 赛事列表
 */


public final class MatchListFragment extends BaseFragment<DefaultViewModel> {

    public final c_2 swipeRefreshLayout$delegate;
    public final c_2 recyclerView$delegate;

    public final c_2 scheduleAdapter$delegate;

    public MatchListFragment() {
        // The view lookup runs on first access, so getSwipeRefreshLayout must not be called before
        // the content view exists.
        final class SwipeRefreshLayoutInitializer extends k_2<SwipeRefreshLayout> implements a<SwipeRefreshLayout> {
            public SwipeRefreshLayoutInitializer() {
                super(0);
            }

            @Override
            public final SwipeRefreshLayout invoke() {
                return (SwipeRefreshLayout) MatchListFragment.this.findViewById(R.id.srl_refresh);
            }
        }
        // Each delegate is created in the constructor, but its lookup is deferred until the getter
        // is called.
        swipeRefreshLayout$delegate = d_2.a(new SwipeRefreshLayoutInitializer());
        final class RecyclerViewInitializer extends k_2<RecyclerView> implements a<RecyclerView> {
            public RecyclerViewInitializer() {
                super(0);
            }

            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) MatchListFragment.this.findViewById(R.id.recycler_view);
            }
        }
        recyclerView$delegate = d_2.a(new RecyclerViewInitializer());
        // The adapter comes from a shared initializer instance, but each fragment's lazy holder
        // keeps its own adapter.
        scheduleAdapter$delegate = d_2.a(MatchListFragmentScheduleAdapterInitializer.INSTANCE);
    }

    private final SwipeRefreshLayout getSwipeRefreshLayout() {
        c_2 lazy = this.swipeRefreshLayout$delegate;
        // Indices 0, 1 and 2 follow the order of the array in the static block; reordering one
        // means reordering the other.
        g_2 property = $$delegatedProperties[0];
        return (SwipeRefreshLayout) lazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        c_2 lazy = this.recyclerView$delegate;
        g_2 property = $$delegatedProperties[1];
        return (RecyclerView) lazy.getValue();
    }

    private final MatchListAdapter getScheduleAdapter() {
        c_2 lazy = this.scheduleAdapter$delegate;
        g_2 property = $$delegatedProperties[2];
        return (MatchListAdapter) lazy.getValue();
    }

    public static final g_2[] $$delegatedProperties;

    static {
        g_2[] properties = new g_2[]{s.a(new m_2(s.a(MatchListFragment.class), "swipeRefreshLayout", "getSwipeRefreshLayout()Landroidx/recyclerview/widget/SwipeRefreshLayout;")), s.a(new m_2(s.a(MatchListFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), s.a(new m_2(s.a(MatchListFragment.class), "scheduleAdapter", "getScheduleAdapter()Lcom/velvera/live/main/schedule/MatchListAdapter;"))};
        $$delegatedProperties = properties;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_refreshable_recycler_view;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // The first access here resolves recycler_view, which is why it happens after super has
        // set up the content view.
        RecyclerView recyclerView = this.getRecyclerView();
        recyclerView.setAdapter(this.getScheduleAdapter());
    }

    @Override
    public void onDestroyView() {
        // The lazy view references are not cleared here, so a rebuilt view would still be matched
        // to the first lookups.
        super.onDestroyView();
    }

}
