/*
 * Zero-argument factory used as the Lazy initializer for SearchViewModel's recommended-anchor
 * holder. Each invoke builds a new empty MutableLiveData, so the delegate, which calls it once,
 * gives the view model one holder for its lifetime.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Anchor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchViewModel$recommendAnchors$2 extends Lambda<MutableLiveData<List<Anchor>>>
        implements Function0<MutableLiveData<List<Anchor>>> {
    public static final SearchViewModel$recommendAnchors$2 INSTANCE = new SearchViewModel$recommendAnchors$2();

    public SearchViewModel$recommendAnchors$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Anchor>> invoke() {
        return new MutableLiveData<>();
    }
}
