/*
 * Backs the verification form. It requests the SMS code through the SmsCodeViewModel contract and
 * submits the ID number, name and code through the shared Model. Results reach the screen through
 * two lazily built holders. getSmsCodeSuccess is set by the getSmsCodeSuccess() callback, and
 * success is set after each answered verify request.
 */
package com.velvera.live.main.mine.verify;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;
import com.velvera.live.login.SmsCodeViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VerifyViewModel extends BaseViewModel<Model> implements SmsCodeViewModel {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VerifyViewModel.class), "success", "getSuccess()Landroidx/lifecycle/MutableLiveData;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VerifyViewModel.class), "getSmsCodeSuccess", "getGetSmsCodeSuccess()Landroidx/lifecycle/MutableLiveData;"))};
    /**
     * Kotlin's lazy creates each holder on first access and returns that same instance afterwards,
     * so the activity's observers and these setters share it.
     */
    public final Lazy getSmsCodeSuccess$delegate = LazyKt.lazy(VerifyViewModel$getSmsCodeSuccess$2.INSTANCE);
    public final Lazy success$delegate = LazyKt.lazy(VerifyViewModel$success$2.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<Boolean> getGetSmsCodeSuccess() {
        Lazy lazy = this.getSmsCodeSuccess$delegate;
        KProperty property = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    @Override
    public void getSmsCode(String phone) {
        // The request itself runs in SmsCodeViewModel's default implementation, with this view
        // model passed as the receiver.
        SmsCodeViewModel.DefaultImpls.getSmsCode(this, phone);
    }

    @Override
    public void getSmsCodeSuccess() {
        // The value written is always true; observers react to the fact that it was set.
        getGetSmsCodeSuccess().setValue(true);
    }

    public final MutableLiveData<Boolean> getSuccess() {
        Lazy lazy = this.success$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public final void verify(String idNumber, String name, String code) {
        ((Model) this.model).verify(idNumber, name, code).subscribe(new RequestListener<Boolean>(this) {
            // A failed request sets neither holder and shows no toast here, so the form stays as
            // it was.
            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onSuccess(Boolean result) {
                ToastUtils.showShort(Intrinsics.areEqual(result, Boolean.valueOf(true)) ? R.string.verify_success : R.string.verify_fail);
                // The raw result is published after the toast, so observers can receive false or
                // null as well as true.
                VerifyViewModel.this.getSuccess().setValue(result);
            }
        });
    }
}
