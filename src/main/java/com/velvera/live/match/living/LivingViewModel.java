/*
 * Holds the list of lives and fills it from the shared Model. getLiving returns the lazily created
 * LiveData, and loadLiving sends the request whose reply is written into it.
 */
package com.velvera.live.match.living;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Live;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class LivingViewModel extends BaseViewModel<Model> {
    public final Lazy living$delegate = LazyKt.lazy(LivingViewModel$living$2.INSTANCE);

    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LivingViewModel.class), "living", "getLiving()Landroidx/lifecycle/MutableLiveData;"))};

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Live>> getLiving() {
        Lazy lazy = this.living$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * On success the reply list is written and on failure null is written, so observers must treat
     * null as a failed load, separate from an empty list returned by the server. Each call issues
     * a new request, and replies are set with setValue, which LiveData requires on the main
     * thread.
     */
    public final void loadLiving() {
        ((Model) this.model).getLiving().subscribe(new RequestListener<List<Live>>(this) {
            @Override
            public void onFail(Throwable e) {
                getLiving().setValue(null);
            }

            @Override
            public void onSuccess(List<Live> list) {
                getLiving().setValue(list);
            }
        });
    }
}
