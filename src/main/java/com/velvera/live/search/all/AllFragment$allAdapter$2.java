/*
 * Lazy initializer for AllFragment's adapter. It wraps a new AllAdapter in a SearchResultAdapter,
 * then attaches the subscribe listener to the anchor sub-adapter and the collect listener to the
 * match sub-adapter. Each listener keeps this initializer so that, at click time, it can reach the
 * fragment and its view model through this$0.
 */
package com.velvera.live.search.all;

import com.velvera.live.common.SearchResultAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AllFragment$allAdapter$2 extends Lambda<SearchResultAdapter<AllAdapter>>
        implements Function0<SearchResultAdapter<AllAdapter>> {
    public final AllFragment this$0;

    public AllFragment$allAdapter$2(AllFragment fragment) {
        super(0);
        this$0 = fragment;
    }

    @Override
    public final SearchResultAdapter<AllAdapter> invoke() {
        SearchResultAdapter adapter = new SearchResultAdapter<>(new AllAdapter());
        ((AllAdapter) adapter.getAdapter()).getAnchorAdapter()
                .setOnItemChildClickListener(new AllFragment$allAdapter$2$$special$$inlined$apply$lambda$1(adapter,
                this));
        ((AllAdapter) adapter.getAdapter()).getMatchAdapter()
                .setOnItemChildClickListener(new AllFragment$allAdapter$2$$special$$inlined$apply$lambda$2(adapter,
                this));
        return adapter;
    }
}
