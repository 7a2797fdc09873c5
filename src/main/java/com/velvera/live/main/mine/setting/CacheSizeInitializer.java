/*
 * Supplies the factory for SettingViewModel's lazy cacheSize holder. Each invoke builds a new
 * MutableLiveData of Long with no value, so the size reads null until it is first loaded.
 */
package com.velvera.live.main.mine.setting;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheSizeInitializer extends Lambda<MutableLiveData<Long>> implements Function0<MutableLiveData<Long>> {
    public static final CacheSizeInitializer INSTANCE = new CacheSizeInitializer();

    public CacheSizeInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<Long> invoke() {
        return new MutableLiveData<>();
    }
}
