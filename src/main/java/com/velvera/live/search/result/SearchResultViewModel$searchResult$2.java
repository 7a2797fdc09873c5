/*
 * Creates, on first read of SearchResultViewModel's search-result property, an empty
 * MutableLiveData for the result of a plain search.
 */
package com.velvera.live.search.result;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.SearchResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchResultViewModel$searchResult$2
extends Lambda<MutableLiveData<SearchResult>>
implements Function0<MutableLiveData<SearchResult>> {
    /**
     * Shared by every view model, since invoke holds no state and returns a new holder each time.
     */
    public static final SearchResultViewModel$searchResult$2 INSTANCE = new SearchResultViewModel$searchResult$2();

    public SearchResultViewModel$searchResult$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<SearchResult> invoke() {
        // Starts with no value, so observers wait until search posts a result or null.
        return new MutableLiveData();
    }
}
