/*
 * Requests a channel token from the shared Model singleton and exposes a lazily created LiveData
 * of String named token.
 */
package com.solrenor.im.chat;

import androidx.lifecycle.MutableLiveData;

import com.solrenor.lib.data.AgoraToken;
import com.solrenor.lib.http.api.Model;
import com.velvera.base.vm.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

public final class VoiceViewModel extends BaseViewModel<Model> {
    public static final KProperty[] $$delegatedProperties;
    public final Lazy token$delegate = LazyKt.lazy(VoiceViewModel$token$2.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * Created empty on the first call; nothing in this class posts a value to it.
     */
    public final MutableLiveData<String> getToken() {
        Lazy lazy = this.token$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Builds the form fields channelname and uid in insertion order, then returns Model's
     * Observable. For example, l = 42 gives {channelname=42, uid=0}, and a null l becomes the text
     * "null" through String.valueOf.
     */
    public final Observable<AgoraToken> getAgoraToken(Long l) {
        Map linkedHashMap = new LinkedHashMap();
        String valueOf = String.valueOf(l);
        linkedHashMap.put("channelname", valueOf);
        linkedHashMap.put("uid", "0");
        return ((Model) this.model).getAgoraToken(linkedHashMap);
    }

    static {
        // A single property reference for the token delegate, at index 0, as getToken expects.
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VoiceViewModel.class), "token", "getToken()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        $$delegatedProperties = kPropertyArr;
    }
}
