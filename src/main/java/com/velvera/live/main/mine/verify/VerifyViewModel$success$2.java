package com.velvera.live.main.mine.verify;

import androidx.lifecycle.MutableLiveData;

import f.t.c.Function0;
import f.t.d.Lambda;

/**
 * Factory for the verification result LiveData, with no value at first.
 */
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
