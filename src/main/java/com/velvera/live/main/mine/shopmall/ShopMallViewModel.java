/*
 * Holds the shop's goods list for a screen to observe and fills it from the shared Model. The list
 * holder is built lazily on first access, so every caller of getGoodsList gets the same
 * MutableLiveData. requestGoodsList fetches from the network layer and publishes a successful
 * result into that holder, which passes it on to its observers.
 */
package com.velvera.live.main.mine.shopmall;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.ShopMall;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class ShopMallViewModel extends BaseViewModel<Model> {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShopMallViewModel.class), "goodsList", "getGoodsList()Landroidx/lifecycle/MutableLiveData;"))};
    /**
     * Kotlin's lazy builds the holder once, on the first getValue, and returns that same instance
     * on every later access.
     */
    public final Lazy goodsList$delegate = LazyKt.lazy(ShopMallViewModel$goodsList$2.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<ShopMall>> getGoodsList() {
        Lazy lazy = this.goodsList$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * A failed request leaves goodsList as it was.
     */
    public final void requestGoodsList() {
        ((Model) this.model).getGoodsList().subscribe(new RequestListener<List<ShopMall>>(this) {
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(List<ShopMall> list) {
                // Replaces the whole list in one step, so an empty result still reaches observers,
                // as an empty list.
                getGoodsList().setValue(list);
            }
        });
    }
}
