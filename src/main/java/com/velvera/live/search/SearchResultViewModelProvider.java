/*
 * Stateless factory for SearchActivity's lazy delegate. Each call constructs a plain
 * SearchResultViewModel directly, so the instance lives as long as the activity field that holds
 * it.
 */
package com.velvera.live.search;

import com.velvera.live.search.result.SearchResultViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchResultViewModelProvider extends Lambda<SearchResultViewModel> implements Function0<SearchResultViewModel> {
    public static final SearchResultViewModelProvider INSTANCE = new SearchResultViewModelProvider();

    public SearchResultViewModelProvider() {
        super(0);
    }

    @Override
    public final SearchResultViewModel invoke() {
        return new SearchResultViewModel();
    }
}
