/*
 * Builds the live list LiveData for AllViewModel's lazy on first access; invoke returns a fresh
 * MutableLiveData holding null, which getLiving_2 later fills with the full list or null.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LivingFactory extends Lambda<MutableLiveData<List<? extends Live>>>
        implements Function0<MutableLiveData<List<? extends Live>>> {
    public static final LivingFactory INSTANCE = new LivingFactory();

    public LivingFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Live>> invoke() {
        return new MutableLiveData<>();
    }
}
