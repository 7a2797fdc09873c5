/*
 * Implements the login package's SmsCodeViewModel contract for this settings flow. getSmsCode
 * delegates to the interface's DefaultImpls, and the getSmsCodeSuccess callback sets the
 * getSmsCodeSuccess LiveData to true. verifySmsCode sends the phone and code to Model and
 * publishes a non-null LoginInfo in loginInfo; otherwise it shows the auth-failure toast. Both
 * LiveData holders are created lazily on first read.
 */
package com.velvera.live.main.mine.setting.password;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;
import com.velvera.live.entity.LoginInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SmsCodeViewModel extends BaseViewModel<Model> implements com.velvera.live.login.SmsCodeViewModel {
    public static final KProperty[] $$delegatedProperties;
    public final Lazy getSmsCodeSuccess$delegate = LazyKt.lazy(GetSmsCodeSuccessInitializer.INSTANCE);
    public final Lazy loginInfo$delegate = LazyKt.lazy(LoginInfoInitializer.INSTANCE);

    // Property metadata for the lazy delegates
    static {
        KProperty[] properties = new KProperty[2];
        // Because the property is named getSmsCodeSuccess, its getter becomes
        // getGetSmsCodeSuccess. That keeps it distinct from the no-argument getSmsCodeSuccess()
        // callback.
        PropertyReference1Impl smsCodeSuccessProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SmsCodeViewModel.class), "getSmsCodeSuccess", "getGetSmsCodeSuccess()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(smsCodeSuccessProperty);
        properties[0] = smsCodeSuccessProperty;
        PropertyReference1Impl loginInfoProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SmsCodeViewModel.class), "loginInfo", "getLoginInfo()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(loginInfoProperty);
        properties[1] = loginInfoProperty;
        $$delegatedProperties = properties;
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<Boolean> getGetSmsCodeSuccess() {
        Lazy lazy = this.getSmsCodeSuccess$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public final MutableLiveData<LoginInfo> getLoginInfo() {
        Lazy lazy = this.loginInfo$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    @Override
    public void getSmsCode(String phone) {
        // Passes this view model so the interface's shared default body runs against this
        // instance.
        com.velvera.live.login.SmsCodeViewModel.DefaultImpls.getSmsCode(this, phone);
    }

    @Override
    public void getSmsCodeSuccess() {
        // Only true is ever written, so observers detect a sent code by a change of value rather
        // than by reading false.
        getGetSmsCodeSuccess().setValue(Boolean.valueOf(true));
    }

    public final void verifySmsCode(String phone, String smsCode) {
        ((Model) this.model).verifySmsCode(phone, smsCode).subscribe(new RequestListener<LoginInfo>(this) {
            @Override
            public void onSuccess(LoginInfo response) {
                // A successful call carrying no LoginInfo is treated as a failed check, with the
                // same toast as onFail, and loginInfo keeps its previous value.
                if (response == null) {
                    ToastUtils.showShort((int) R.string.authFail);
                } else {
                    SmsCodeViewModel.this.getLoginInfo().setValue(response);
                }
            }

            @Override
            public void onFail(Throwable error) {
                ToastUtils.showShort((int) R.string.authFail);
            }
        });
    }
}
