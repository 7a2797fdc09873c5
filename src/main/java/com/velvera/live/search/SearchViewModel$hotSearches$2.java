/*
 * Zero-argument factory used as the Lazy initializer for SearchViewModel's hot-search holder. Each
 * invoke builds a new empty MutableLiveData, and because the lazy delegate calls it only once, the
 * view model keeps a single holder for its whole life.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.HotSearch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchViewModel$hotSearches$2 extends Lambda<MutableLiveData<List<HotSearch>>>
        implements Function0<MutableLiveData<List<HotSearch>>> {
    public static final SearchViewModel$hotSearches$2 INSTANCE = new SearchViewModel$hotSearches$2();

    public SearchViewModel$hotSearches$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<HotSearch>> invoke() {
        return new MutableLiveData<>();
    }
}
