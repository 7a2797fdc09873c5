/*
 * Shows the live-room part of a shared search result in a two-column grid. The adapter is built
 * lazily from a shared creator, and setResult pushes the result's live list into it.
 * onContentViewCreated runs the base setup first, then sets the grid layout manager and top
 * padding on the recycler view.
 */
package com.velvera.live.search.live;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.search.result.SearchResultFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LiveFragment extends SearchResultFragment {

    public final Lazy<SearchResultAdapter<LiveAdapter>> liveAdapterDelegate = LazyKt.lazy(LiveAdapterCreator.INSTANCE);

    private final SearchResultAdapter<LiveAdapter> getLiveAdapter() {
        return liveAdapterDelegate.getValue();
    }

    @Override
    public SearchResultAdapter<LiveAdapter> getAdapter() {
        return getLiveAdapter();
    }

    @Override
    public void setResult(SearchResult result) {
        getLiveAdapter().getAdapter().setData(result != null ? result.getLive() : null);
        getLiveAdapter().finishLoadMore(false);
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        RecyclerView recyclerView = getRecyclerView();
        // The grid has two spans per row. Ordinary items take one span so that two sit side by
        // side, while the view type checked below takes both spans and fills a row alone.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 26215 take the full row
                return getLiveAdapter().getItemViewType(position) != 26215 ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        // Only the top padding is set, and the other sides are zero.
        getRecyclerView().setPadding(0, FunctionKt.getDimen(R.dimen.dp15), 0, 0);
    }
}
