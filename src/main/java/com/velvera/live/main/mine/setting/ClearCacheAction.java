/*
 * Deletes everything inside Global's cache directory when invoked, and reports the Boolean that
 * FileUtils.deleteAllInDir returns. The String argument is only cast and is otherwise ignored;
 * SettingViewModel.clearCache runs it through FunctionKt.rx.
 */
package com.velvera.live.main.mine.setting;

import com.velvera.base.util.Global;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearCacheAction extends Lambda implements Function1 {
    public static final ClearCacheAction INSTANCE = new ClearCacheAction();

    public ClearCacheAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    public final boolean invoke(String it) {
        return com.blankj.utilcode.util.FileUtils.deleteAllInDir(Global.INSTANCE.getCacheFileDir());
    }
}
