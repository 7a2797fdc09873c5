/*
 * Sends a new password through the shared Model and reports the outcome. setPassword subscribes to
 * Model.setPassword. On any reply or error it hides the loading state and shows either the server
 * message or a failure toast. It sets setPasswordSuccess to true only when the response is ok.
 * SetPasswordActivity observes that flag and finishes on true.
 */
package com.velvera.live.main.mine.setting.password;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.net.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import rx.Observer;

public final class SetPasswordViewModel extends BaseViewModel<Model> {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Created by SetPasswordSuccessInitializer on first access. Only true is ever written to it,
     * so observers must treat an unset value as not yet done.
     */
    public final Lazy setPasswordSuccess$delegate = LazyKt.lazy(SetPasswordSuccessInitializer.INSTANCE);

    // Property metadata for the lazy delegate
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SetPasswordViewModel.class), "setPasswordSuccess", "getSetPasswordSuccess()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    @Override
    public Model createModel() {
        // Every instance uses the same static Model.INSTANCE.
        return Model.INSTANCE;
    }

    public final MutableLiveData<Boolean> getSetPasswordSuccess() {
        Lazy lazy = this.setPasswordSuccess$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public final void setPassword(String userId, String token, String pwd1, String pwd2) {
        ((Model) this.model).setPassword(userId, token, pwd1, pwd2).subscribe(new Observer<Response<Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On an error the loading state is cleared before the fixed failure toast, and the
                // success flag is left untouched.
                SetPasswordViewModel.this.hideLoading();
                ToastUtils.showShort((int) R.string.setPassFail);
            }

            @Override
            public void onNext(Response<Object> response) {
                SetPasswordViewModel.this.hideLoading();
                // A null response hides the loading state but shows nothing and leaves the flag
                // unset.
                if (response != null) {
                    String msg = response.getMsg();
                    if (msg != null) {
                        // The server message is shown whether or not the call succeeded, so a
                        // failed request can toast text while the flag stays unset.
                        ToastUtils.showShort(msg, new Object[0]);
                    }
                    if (response.isOk()) {
                        SetPasswordViewModel.this.getSetPasswordSuccess().setValue(true);
                    }
                }
            }
        });
    }
}
