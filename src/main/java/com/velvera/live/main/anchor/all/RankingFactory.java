/*
 * Builds the anchor ranking LiveData for AllViewModel's lazy on first access; it holds null until
 * getAnchorRanking sets the fetched list, or null on failure.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Anchor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RankingFactory extends Lambda<MutableLiveData<List<? extends Anchor>>>
        implements Function0<MutableLiveData<List<? extends Anchor>>> {
    public static final RankingFactory INSTANCE = new RankingFactory();

    public RankingFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Anchor>> invoke() {
        return new MutableLiveData<>();
    }
}
