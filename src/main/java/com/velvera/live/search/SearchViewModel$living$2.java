/*
 * Zero-argument factory used as the Lazy initializer for SearchViewModel's live-list holder. Each
 * invoke returns a new empty MutableLiveData, and the lazy delegate keeps the first one it gets.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchViewModel$living$2 extends Lambda<MutableLiveData<List<Live>>>
        implements Function0<MutableLiveData<List<Live>>> {
    public static final SearchViewModel$living$2 INSTANCE = new SearchViewModel$living$2();

    public SearchViewModel$living$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Live>> invoke() {
        return new MutableLiveData<>();
    }
}
