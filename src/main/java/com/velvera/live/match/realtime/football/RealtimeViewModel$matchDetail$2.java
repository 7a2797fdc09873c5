/*
 * Factory for the match-detail LiveData in RealtimeViewModel, run once by its lazy delegate so
 * that every getMatchDetail() call returns the same MutableLiveData. The holder starts with no
 * value until a request reports a result.
 */
package com.velvera.live.match.realtime.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.MatchDetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RealtimeViewModel$matchDetail$2 extends Lambda<MutableLiveData<MatchDetail>> implements Function0<MutableLiveData<MatchDetail>> {

    public static final RealtimeViewModel$matchDetail$2 INSTANCE = new RealtimeViewModel$matchDetail$2();

    public RealtimeViewModel$matchDetail$2() {
        super(0);
    }

    public final MutableLiveData<MatchDetail> invoke() {
        return new MutableLiveData();
    }
}
