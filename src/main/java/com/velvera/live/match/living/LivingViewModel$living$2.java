/*
 * Supplies the initial value for LivingViewModel's lazy living property. Each invoke builds a
 * fresh, empty MutableLiveData, so the single INSTANCE serves every view model without them
 * sharing state.
 */
package com.velvera.live.match.living;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LivingViewModel$living$2 extends Lambda<MutableLiveData<List<Live>>>
        implements Function0<MutableLiveData<List<Live>>> {
    public static final LivingViewModel$living$2 INSTANCE = new LivingViewModel$living$2();

    public LivingViewModel$living$2() {
        // takes no arguments
        super(0);
    }

    @Override
    public final MutableLiveData<List<Live>> invoke() {
        return new MutableLiveData<>();
    }
}
