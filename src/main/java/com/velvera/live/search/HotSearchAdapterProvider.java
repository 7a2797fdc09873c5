/*
 * Builds the hot-search adapter for SearchActivity and wires row clicks back into the activity. A
 * tapped row's HotSearch title becomes the keyword passed to SearchActivity.search, which returns
 * early on a null or empty keyword.
 */
package com.velvera.live.search;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.entity.HotSearch;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class HotSearchAdapterProvider extends Lambda<HotSearchAdapter> implements Function0<HotSearchAdapter> {
    public final SearchActivity activity;

    public HotSearchAdapterProvider(SearchActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final HotSearchAdapter invoke() {
        final HotSearchAdapter adapter = new HotSearchAdapter();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int i) {
                SearchActivity activity = HotSearchAdapterProvider.this.activity;
                List<HotSearch> data = adapter.getData();
                HotSearch hotSearch;
                String title;
                // getOrNull covers a position past the list end and a null item, so a click at
                // index 5 on a 3-item list yields a null title and search does nothing.
                if (data != null && (hotSearch = CollectionsKt.getOrNull(data, i)) != null) {
                    title = hotSearch.getTitle();
                } else {
                    title = null;
                }
                activity.search(title);
            }
        });
        return adapter;
    }
}
