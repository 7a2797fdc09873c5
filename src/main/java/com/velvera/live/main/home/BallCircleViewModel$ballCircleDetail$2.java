/*
 * Factory for the lazy delegate in BallCircleViewModel: its single shared instance creates the
 * empty MutableLiveData that later holds the ball-circle detail result.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.BallCircle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BallCircleViewModel$ballCircleDetail$2  extends Lambda<MutableLiveData<BallCircle>> implements Function0<MutableLiveData<BallCircle>> {
    public static final BallCircleViewModel$ballCircleDetail$2 INSTANCE = new BallCircleViewModel$ballCircleDetail$2();

    @Override
    public final MutableLiveData<BallCircle> invoke() {
        return new MutableLiveData<>();
    }

    public BallCircleViewModel$ballCircleDetail$2() {
        super(0);
    }
}
