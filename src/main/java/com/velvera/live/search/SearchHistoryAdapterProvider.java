/*
 * Builds the history adapter for SearchActivity and turns a tapped row into a new search for that
 * keyword. Through SearchActivity.search, the tap also adds the keyword to history again.
 */
package com.velvera.live.search;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchHistoryAdapterProvider extends Lambda<SearchHistoryAdapter> implements Function0<SearchHistoryAdapter> {
    public final SearchActivity activity;

    public SearchHistoryAdapterProvider(SearchActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final SearchHistoryAdapter invoke() {
        final SearchHistoryAdapter adapter = new SearchHistoryAdapter();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int i) {
                SearchActivity activity = SearchHistoryAdapterProvider.this.activity;
                List<String> data = adapter.getData();
                // Null data or an out-of-range index gives null, which search ignores; index 4 on
                // a 2-item list does nothing.
                activity.search(data != null ? CollectionsKt.getOrNull(data, i) : null);
            }
        });
        return adapter;
    }
}
