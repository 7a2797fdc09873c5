/*
 * Zero-argument factory used as the Lazy initializer for SearchViewModel's search-history holder.
 * It returns a new MutableLiveData whose value stays null until the history is loaded or a word is
 * added.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SearchViewModel$searchHistory$2 extends Lambda<MutableLiveData<ArrayList<String>>>
        implements Function0<MutableLiveData<ArrayList<String>>> {
    public static final SearchViewModel$searchHistory$2 INSTANCE = new SearchViewModel$searchHistory$2();

    public SearchViewModel$searchHistory$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<ArrayList<String>> invoke() {
        return new MutableLiveData<>();
    }
}
