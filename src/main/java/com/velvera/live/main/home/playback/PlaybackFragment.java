/*
 * Shows recorded lives in a swipe-to-refresh list. Refresh turns the spinner on and asks
 * PlaybackViewModel to load, and the view model's LiveData carries the outcome back to an
 * observer. That observer stops the spinner, then shows an error tip for null or hands the list to
 * the adapter. The layout manager is picked per result: a plain linear list when empty, a
 * two-column grid otherwise. Views and adapter sit behind lazy holders, resolved on first use and
 * then cached.
 */
package com.velvera.live.main.home.playback;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Live;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.main.home.list.OffsetGridLayoutManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PlaybackFragment extends RefreshFragment<PlaybackViewModel> {
    /**
     * The view holders look up their views with findViewById, so they must not be read before the
     * content view exists; onContentViewCreated is the first place that uses them.
     */
    public final Lazy refreshLayoutLazy = LazyKt.lazy(new RefreshLayoutInitializer());
    public final Lazy recyclerViewLazy = LazyKt.lazy(new RecyclerViewInitializer());
    public final Lazy adapterLazy = LazyKt.lazy(AdapterInitializer.INSTANCE);

    public final class RefreshLayoutInitializer extends Lambda<SwipeRefreshLayout> implements Function0<SwipeRefreshLayout> {
        private RefreshLayoutInitializer() {
            super(0);
        }

        @Override
        public final SwipeRefreshLayout invoke() {
            return (SwipeRefreshLayout) PlaybackFragment.this.findViewById(R.id.srl_refresh);
        }
    }

    public final class RecyclerViewInitializer extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        private RecyclerViewInitializer() {
            super(0);
        }

        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) PlaybackFragment.this.findViewById(R.id.recycler_view);
        }
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        Lazy lazy = this.refreshLayoutLazy;
        return (SwipeRefreshLayout) lazy.getValue();
    }

    private final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerViewLazy;
        return (RecyclerView) lazy.getValue();
    }

    private final PlaybackAdapter getAdapter() {
        Lazy lazy = this.adapterLazy;
        return (PlaybackAdapter) lazy.getValue();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_baskball_football;
    }

    @Override
    public void onContentViewCreated(View rootView) {
        super.onContentViewCreated(rootView);
        // Pulling the list calls refresh with a null view, the same path as the initial load.
        getRefreshLayout().setColorSchemeColors(FunctionKt.getColor(R.color.colorPrimary));
        getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                PlaybackFragment.this.refresh(null);
            }
        });
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(getAdapter());
        ((PlaybackViewModel) this.viewModel).getData().observe(this, new Observer<List<Live>>() {
            @Override
            public final void onChanged(List<Live> list) {
                SwipeRefreshLayout refreshLayout = PlaybackFragment.this.getRefreshLayout();
                refreshLayout.setRefreshing(false);
                // The view model posts null when a request fails, so null marks a network error
                // rather than an empty result.
                if (list == null) {
                    PlaybackFragment.this.onFail(R.string.tip_net_error);
                    return;
                }
                ((LiveAdapter) PlaybackFragment.this.getAdapter().getAdapter()).setData(list);
                PlaybackFragment.this.getAdapter().finishLoadMore(false);
                // Example: zero items get a LinearLayoutManager, while five items get a two-column
                // OffsetGridLayoutManager, which places them two per row.
                if (list.isEmpty()) {
                    RecyclerView recyclerView = PlaybackFragment.this.getRecyclerView();
                    recyclerView.setLayoutManager(new LinearLayoutManager(PlaybackFragment.this.getContext()));
                    return;
                }
                RecyclerView recyclerView2 = PlaybackFragment.this.getRecyclerView();
                recyclerView2.setLayoutManager(new OffsetGridLayoutManager(PlaybackFragment.this.getContext(), 2));
            }
        });
        // Starts the first load as soon as the view is ready, after the observer is attached.
        refresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refresh(View rootView) {
        super.refresh(rootView);
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setRefreshing(true);
        ((PlaybackViewModel) this.viewModel).getLiveRecordList();
    }
}
