/*
 * Creates an empty MutableLiveData for history rows, each row a list of Objects. Used through
 * LazyKt.lazy, so each IndexDetailFragment gets one holder, created when getIndexDetail first
 * runs.
 */
package com.velvera.live.match.index;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class IndexDetailIndexDetailProvider extends Lambda<MutableLiveData<List<List<Object>>>>
        implements Function0<MutableLiveData<List<List<Object>>>> {
    public static final IndexDetailIndexDetailProvider INSTANCE = new IndexDetailIndexDetailProvider();

    public IndexDetailIndexDetailProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<List<Object>>> invoke() {
        return new MutableLiveData<>();
    }
}
