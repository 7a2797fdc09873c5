/*
 * Supplies the starting value for ShopMallViewModel's goods list. Each call to invoke returns a
 * new, empty MutableLiveData for the list of ShopMall items.
 */
package com.velvera.live.main.mine.shopmall;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.ShopMall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ShopMallViewModel$goodsList$2 extends Lambda<MutableLiveData<List<? extends ShopMall>>> implements Function0<MutableLiveData<List<? extends ShopMall>>> {
    /**
     * One shared instance is enough because invoke keeps no state and builds a fresh holder on
     * every call.
     */
    public static final ShopMallViewModel$goodsList$2 INSTANCE = new ShopMallViewModel$goodsList$2();

    public ShopMallViewModel$goodsList$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends ShopMall>> invoke() {
        return new MutableLiveData<>();
    }
}
