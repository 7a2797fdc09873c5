/*
 * Factory for AnchorViewModel's success flag. Each invoke returns a new MutableLiveData of Boolean
 * that holds no value until a submission finishes.
 */
package com.velvera.live.main.mine.verify;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnchorViewModel$success$2 extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    public static final AnchorViewModel$success$2 INSTANCE = new AnchorViewModel$success$2();

    public AnchorViewModel$success$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }
}
