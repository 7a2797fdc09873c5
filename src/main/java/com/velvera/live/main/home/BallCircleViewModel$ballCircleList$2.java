/*
 * Lazy initializer for BallCircleViewModel's ball-circle list LiveData. invoke returns a fresh,
 * unset MutableLiveData, and the delegate uses it on first access of getBallCircleList.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.BallCircleInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BallCircleViewModel$ballCircleList$2 extends Lambda<MutableLiveData<BallCircleInfo>> implements Function0<MutableLiveData<BallCircleInfo>> {
    public static final BallCircleViewModel$ballCircleList$2 INSTANCE = new BallCircleViewModel$ballCircleList$2();

    @Override
    public final MutableLiveData<BallCircleInfo> invoke() {
        return new MutableLiveData<>();
    }

    public BallCircleViewModel$ballCircleList$2() {
        super(0);
    }
}
