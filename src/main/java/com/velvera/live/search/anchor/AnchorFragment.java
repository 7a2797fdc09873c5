/*
 * Shows the host part of a shared search result in a lazily built adapter, and redraws the list
 * whenever the global starred-anchor data changes so that subscribe buttons match the latest
 * state.
 */
package com.velvera.live.search.anchor;

import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.search.result.SearchResultFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnchorFragment extends SearchResultFragment {

    /**
     * Kotlin lazy runs AnchorAdapterCreator once, on first access, so every getter shares one
     * adapter and one listener.
     */
    public final Lazy<SearchResultAdapter<AnchorAdapter>> anchorAdapterDelegate =
            LazyKt.lazy(new AnchorAdapterCreator(this));

    private final SearchResultAdapter<AnchorAdapter> getAnchorAdapter() {
        return anchorAdapterDelegate.getValue();
    }

    @Override
    public void setResult(SearchResult result) {
        // A null result passes null to setData.
        getAnchorAdapter().getAdapter().setData(result != null ? result.getHost() : null);
        getAnchorAdapter().finishLoadMore(false);
    }

    @Override
    public void observe() {
        super.observe();
        GlobalViewModel.INSTANCE.getStarAnchor().observe(this, list -> getAnchorAdapter().notifyDataSetChanged());
    }

    @Override
    public SearchResultAdapter<AnchorAdapter> getAdapter() {
        return getAnchorAdapter();
    }
}
