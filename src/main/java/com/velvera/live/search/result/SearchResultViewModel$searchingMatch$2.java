/*
 * Creates, on first read, the empty MutableLiveData behind SearchResultViewModel's flag for a
 * running match search.
 */
package com.velvera.live.search.result;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchResultViewModel$searchingMatch$2
extends Lambda<MutableLiveData<Boolean>>
implements Function0<MutableLiveData<Boolean>> {
    /**
     * Shared by every view model because invoke keeps no state and returns a new holder each call.
     */
    public static final SearchResultViewModel$searchingMatch$2 INSTANCE = new SearchResultViewModel$searchingMatch$2();

    public SearchResultViewModel$searchingMatch$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        // The flag stays unset until searchMatch first raises it.
        return new MutableLiveData();
    }
}
