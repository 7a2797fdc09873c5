/*
 * Factory for SmsCodeViewModel's lazy loginInfo holder. Each invoke returns a new MutableLiveData
 * of LoginInfo with no value, which verifySmsCode fills only when the server returns a non-null
 * LoginInfo.
 */
package com.velvera.live.main.mine.setting.password;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.LoginInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginInfoInitializer extends Lambda<MutableLiveData<LoginInfo>> implements Function0<MutableLiveData<LoginInfo>> {
    public static final LoginInfoInitializer INSTANCE = new LoginInfoInitializer();

    public LoginInfoInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<LoginInfo> invoke() {
        return new MutableLiveData<>();
    }
}
