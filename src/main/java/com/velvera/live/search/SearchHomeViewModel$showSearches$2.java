/*
 * Creates the MutableLiveData behind SearchHomeViewModel's showSearches property. The view model's
 * Lazy makes it once, on first access.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.HomeSearch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchHomeViewModel$showSearches$2 extends Lambda<MutableLiveData<List<HomeSearch>>> implements Function0<MutableLiveData<List<HomeSearch>>> {
    public static final SearchHomeViewModel$showSearches$2 INSTANCE = new SearchHomeViewModel$showSearches$2();

    public SearchHomeViewModel$showSearches$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<HomeSearch>> invoke() {
        // Starts with no value, so tag labels appear only after getSearchShow succeeds.
        return new MutableLiveData<>();
    }
}
