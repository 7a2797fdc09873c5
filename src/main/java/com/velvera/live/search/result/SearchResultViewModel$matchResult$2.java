/*
 * Creates, on first read of SearchResultViewModel's match-result property, an empty
 * MutableLiveData that will hold the list of matches from a match search.
 */
package com.velvera.live.search.result;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchResultViewModel$matchResult$2
extends Lambda<MutableLiveData<List<Match>>>
implements Function0<MutableLiveData<List<Match>>> {
    /**
     * One shared instance is enough because invoke keeps no state and builds a new holder on each
     * call.
     */
    public static final SearchResultViewModel$matchResult$2 INSTANCE = new SearchResultViewModel$matchResult$2();

    public SearchResultViewModel$matchResult$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Match>> invoke() {
        // The holder starts with no value, so observers get nothing until searchMatch posts a list
        // or null.
        return new MutableLiveData();
    }
}
