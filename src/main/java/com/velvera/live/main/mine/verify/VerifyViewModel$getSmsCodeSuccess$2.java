/*
 * Factory for VerifyViewModel's SMS-code flag. Each invoke returns a new MutableLiveData of
 * Boolean that stays empty until a code request succeeds.
 */
package com.velvera.live.main.mine.verify;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerifyViewModel$getSmsCodeSuccess$2 extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    /**
     * Stateless, so one instance is shared by every caller.
     */
    public static final VerifyViewModel$getSmsCodeSuccess$2 INSTANCE = new VerifyViewModel$getSmsCodeSuccess$2();

    public VerifyViewModel$getSmsCodeSuccess$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }
}
