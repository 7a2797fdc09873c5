/*
 * Measures the total length of Global's cache directory with FileUtils.getLength and ignores its
 * String argument. SettingViewModel.loadCacheSize runs it through FunctionKt.rx and stores the
 * Long in cacheSize.
 */
package com.velvera.live.main.mine.setting;

import com.velvera.base.util.Global;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetCacheSizeAction extends Lambda implements Function1 {
    public static final GetCacheSizeAction INSTANCE = new GetCacheSizeAction();

    public GetCacheSizeAction() {
        super(1);
    }

    public final long invoke(String it) {
        return com.blankj.utilcode.util.FileUtils.getLength(Global.INSTANCE.getCacheFileDir());
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }
}
