/*
 * Holds the intelligence LiveData for one match and fills it from the shared Model. The
 * no-argument getIntelligence returns the lazily created LiveData. The two-argument overload sends
 * the request and writes the reply, or null on failure, into that same LiveData, which
 * IntelligenceFragment observes.
 */
package com.velvera.live.match.intelligence;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Intelligence;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IntelligenceViewModel extends BaseViewModel<Model> {
    public final Lazy intelligence$delegate = LazyKt.lazy(IntelligenceViewModel$intelligence$2.INSTANCE);

    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IntelligenceViewModel.class), "intelligence", "getIntelligence()Landroidx/lifecycle/MutableLiveData;"))};

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<Intelligence> getIntelligence() {
        Lazy lazy = this.intelligence$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Each call starts a new request. Replies are written with setValue, which LiveData requires
     * on the main thread. A failure sets null, which observers see as a change but cannot tell
     * apart from never having had data.
     */
    public final void getIntelligence(Integer type, String matchId) {
        ((Model) this.model).getIntelligence(type, matchId).subscribe(new RequestListener<Intelligence>(this) {
            @Override
            public void onFail(Throwable e) {
                getIntelligence().setValue(null);
            }

            @Override
            public void onSuccess(Intelligence intelligence) {
                getIntelligence().setValue(intelligence);
            }
        });
    }
}
