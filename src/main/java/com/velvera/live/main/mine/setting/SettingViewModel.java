/*
 * Backs the cache entry of the settings screen. loadCacheSize measures the cache directory and
 * stores the result in the lazily created cacheSize LiveData. clearCache empties the directory,
 * shows a toast, then reloads the size. Both run their action through FunctionKt.rx and act only
 * in onNext, since their onError and onCompleted bodies are empty.
 */
package com.velvera.live.main.mine.setting;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.model.DefaultModel;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import rx.Observer;

public final class SettingViewModel extends BaseViewModel<DefaultModel> {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Created by CacheSizeInitializer on the first getCacheSize call, so it is one holder per view
     * model and starts with a null value.
     */
    public final Lazy cacheSize$delegate = LazyKt.lazy(CacheSizeInitializer.INSTANCE);

    // Property metadata for the lazy delegate
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingViewModel.class), "cacheSize", "getCacheSize()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    public final MutableLiveData<Long> getCacheSize() {
        Lazy lazy = this.cacheSize$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public final void clearCache() {
        Long size = getCacheSize().getValue();
        // A null size means no load has delivered yet, so the clear still runs. Only a known size
        // of 0 skips the deletion and shows the no-need toast.
        if (size == null || size > 0) {
            FunctionKt.rx("", ClearCacheAction.INSTANCE, new Observer<Boolean>() {
                public void onCompleted() {
                }

                public void onError(Throwable e) {
                }

                public void onNext(Boolean aBoolean) {
                    ToastUtils.showShort((int) R.string.cacheClearSucc);
                    // Reloading after the clear gives observers the length measured after
                    // deletion.
                    SettingViewModel.this.loadCacheSize();
                }
            });
        } else {
            ToastUtils.showShort((int) R.string.noNeedClear);
        }
    }

    public final void loadCacheSize() {
        FunctionKt.rx("", GetCacheSizeAction.INSTANCE, new Observer<Long>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Long aLong) {
                SettingViewModel.this.getCacheSize().setValue(aLong);
            }
        });
    }
}
