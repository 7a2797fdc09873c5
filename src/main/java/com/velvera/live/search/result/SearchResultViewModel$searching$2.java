/*
 * Creates, on first read, the empty MutableLiveData behind SearchResultViewModel's flag for a
 * running plain search.
 */
package com.velvera.live.search.result;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchResultViewModel$searching$2
extends Lambda<MutableLiveData<Boolean>>
implements Function0<MutableLiveData<Boolean>> {
    /**
     * Shared by every view model because invoke keeps no state.
     */
    public static final SearchResultViewModel$searching$2 INSTANCE = new SearchResultViewModel$searching$2();

    public SearchResultViewModel$searching$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        // The flag has no value, neither true nor false, until search first sets it.
        return new MutableLiveData();
    }
}
