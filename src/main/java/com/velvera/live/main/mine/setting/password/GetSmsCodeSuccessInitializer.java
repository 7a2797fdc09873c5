/*
 * Factory for SmsCodeViewModel's lazy getSmsCodeSuccess holder. Each invoke returns a new
 * MutableLiveData of Boolean with no value, which SmsCodeViewModel's getSmsCodeSuccess callback
 * later sets to true.
 */
package com.velvera.live.main.mine.setting.password;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetSmsCodeSuccessInitializer extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    public static final GetSmsCodeSuccessInitializer INSTANCE = new GetSmsCodeSuccessInitializer();

    public GetSmsCodeSuccessInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }
}
