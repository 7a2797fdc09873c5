/*
 * Builds the anchor search adapter for AnchorFragment's lazy delegate and attaches a child-click
 * listener that keeps this creator, so a click can reach the fragment and its view model later.
 */
package com.velvera.live.search.anchor;

import com.velvera.live.common.SearchResultAdapter;

import kotlin.jvm.functions.Function0;

public final class AnchorAdapterCreator implements Function0<SearchResultAdapter<AnchorAdapter>> {
    public final AnchorFragment fragment;

    public AnchorAdapterCreator(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final SearchResultAdapter<AnchorAdapter> invoke() {
        SearchResultAdapter<AnchorAdapter> adapter = new SearchResultAdapter<>(new AnchorAdapter());
        adapter.getAdapter().setOnItemChildClickListener(new AnchorItemChildClickListener(adapter, this));
        return adapter;
    }
}
