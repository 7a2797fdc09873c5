/*
 * Supplies the initial value for IntelligenceViewModel's lazy intelligence property. Each invoke
 * returns a new, empty MutableLiveData, so the one shared INSTANCE still gives each view model its
 * own LiveData.
 */
package com.velvera.live.match.intelligence;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Intelligence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IntelligenceViewModel$intelligence$2 extends Lambda<MutableLiveData<Intelligence>>
        implements Function0<MutableLiveData<Intelligence>> {
    public static final IntelligenceViewModel$intelligence$2 INSTANCE = new IntelligenceViewModel$intelligence$2();

    public IntelligenceViewModel$intelligence$2() {
        // takes no arguments
        super(0);
    }

    @Override
    public final MutableLiveData<Intelligence> invoke() {
        return new MutableLiveData<>();
    }
}
