/*
 * Supplies the banner LiveData for AllViewModel's lazy: on the first getValue the lazy calls
 * invoke, which builds an empty MutableLiveData whose value stays null until set.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Banner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class BannersFactory extends Lambda<MutableLiveData<List<? extends Banner>>>
        implements Function0<MutableLiveData<List<? extends Banner>>> {
    public static final BannersFactory INSTANCE = new BannersFactory();

    public BannersFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Banner>> invoke() {
        return new MutableLiveData<>();
    }
}
