/*
 * Builds the match search adapter for MatchFragment's lazy delegate and attaches a child-click
 * listener. The listener holds this creator so that, at click time, it can reach the fragment and
 * its view model to star or unstar a match.
 */
package com.velvera.live.search.match;

import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.main.schedule.MatchListAdapter;

import kotlin.jvm.functions.Function0;

public final class MatchAdapterCreator implements Function0<SearchResultAdapter<MatchListAdapter.Adapter>> {
    public final MatchFragment fragment;

    public MatchAdapterCreator(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final SearchResultAdapter<MatchListAdapter.Adapter> invoke() {
        SearchResultAdapter<MatchListAdapter.Adapter> adapter =
                new SearchResultAdapter<>(new MatchListAdapter.Adapter());
        adapter.getAdapter().setOnItemChildClickListener(new MatchItemChildClickListener(adapter, this));
        return adapter;
    }
}
