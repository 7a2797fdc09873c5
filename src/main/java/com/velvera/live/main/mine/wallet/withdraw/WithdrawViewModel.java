/*
 * Sends a withdrawal request through the shared Model instance and publishes the outcome on a
 * lazily created MutableLiveData that WithdrawActivity observes.
 */
package com.velvera.live.main.mine.wallet.withdraw;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WithdrawViewModel extends BaseViewModel<Model> {

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

     /**
      * Created on the first getSuccess call by WithdrawViewModelSuccessInitializer and reused
      * afterwards, so every caller of getSuccess sees the same LiveData.
      */
     public final Lazy success$delegate = LazyKt.lazy(WithdrawViewModelSuccessInitializer.INSTANCE);

     public final MutableLiveData<Boolean> getSuccess() {
          Lazy lazy = this.success$delegate;
          KProperty property = $$delegatedProperties[0];
          return (MutableLiveData) lazy.getValue();
       }
     

    public static final KProperty[] $$delegatedProperties;

    static {
        // getSuccess reads this property reference list by index, so index 0 must stay the success
        // entry.
        KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WithdrawViewModel.class), "success", "getSuccess()Landroidx/lifecycle/MutableLiveData;"))};
        $$delegatedProperties = properties;
    }

    public final void withdraw(String account, String type, String name) {
        model.withdraw(account, type, name).subscribe(new RequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                getSuccess().setValue(b);
            }

            @Override
            public void onFail(Throwable t) {
                // A failure publishes null rather than false and replaces any earlier value, so
                // observers must treat null as not successful.
                getSuccess().setValue(null);
            }
        });

    }

}
