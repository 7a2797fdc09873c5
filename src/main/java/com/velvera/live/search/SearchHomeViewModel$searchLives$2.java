/*
 * Creates the MutableLiveData behind SearchHomeViewModel's searchLives property. The view model's
 * Lazy calls invoke once on first access and reuses the result afterwards.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.HomeSearchResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchHomeViewModel$searchLives$2 extends Lambda<MutableLiveData<HomeSearchResult>> implements Function0<MutableLiveData<HomeSearchResult>> {
    public static final SearchHomeViewModel$searchLives$2 INSTANCE = new SearchHomeViewModel$searchLives$2();

    public SearchHomeViewModel$searchLives$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<HomeSearchResult> invoke() {
        // Starts with no value, so observers see nothing until a search succeeds.
        return new MutableLiveData<>();
    }
}
