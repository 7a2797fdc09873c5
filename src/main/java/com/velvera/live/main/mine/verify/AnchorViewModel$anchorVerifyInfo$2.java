/*
 * Factory for AnchorViewModel's verify-info holder. Each invoke returns a new, empty
 * MutableLiveData that stays null until a request sets it.
 */
package com.velvera.live.main.mine.verify;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.AnchorVerifyInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnchorViewModel$anchorVerifyInfo$2 extends Lambda<MutableLiveData<AnchorVerifyInfo>> implements Function0<MutableLiveData<AnchorVerifyInfo>> {
    /**
     * A single shared instance serves every view model, because invoke keeps no state.
     */
    public static final AnchorViewModel$anchorVerifyInfo$2 INSTANCE = new AnchorViewModel$anchorVerifyInfo$2();

    public AnchorViewModel$anchorVerifyInfo$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<AnchorVerifyInfo> invoke() {
        return new MutableLiveData<>();
    }
}
