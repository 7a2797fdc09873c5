/*
 * Factory for VerifyViewModel's verification result holder. Each invoke returns a new
 * MutableLiveData of Boolean that stays empty until the server answers.
 */
package com.velvera.live.main.mine.verify;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerifyViewModel$success$2 extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    public static final VerifyViewModel$success$2 INSTANCE = new VerifyViewModel$success$2();

    public VerifyViewModel$success$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }
}
