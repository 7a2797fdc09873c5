/*
 * Factory for SetPasswordViewModel's lazy setPasswordSuccess holder. Each invoke returns an empty
 * MutableLiveData of Boolean, which setPassword sets to true when the response is ok.
 */
package com.velvera.live.main.mine.setting.password;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetPasswordSuccessInitializer extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    public static final SetPasswordSuccessInitializer INSTANCE = new SetPasswordSuccessInitializer();

    public SetPasswordSuccessInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }
}
