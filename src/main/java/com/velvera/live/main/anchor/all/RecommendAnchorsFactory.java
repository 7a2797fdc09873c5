/*
 * Builds the recommended-anchor LiveData for AllViewModel's lazy on first access; it holds null
 * until getHotRankAnchor publishes a successful hostRankingList result, its only writer among
 * AllViewModel's methods.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.IMAnchor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RecommendAnchorsFactory extends Lambda<MutableLiveData<List<? extends IMAnchor>>>
        implements Function0<MutableLiveData<List<? extends IMAnchor>>> {
    public static final RecommendAnchorsFactory INSTANCE = new RecommendAnchorsFactory();

    public RecommendAnchorsFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends IMAnchor>> invoke() {
        return new MutableLiveData<>();
    }
}
