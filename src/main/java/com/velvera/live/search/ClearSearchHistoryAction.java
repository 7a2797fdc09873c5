/*
 * Kotlin one-argument function object whose call wipes the stored search history through
 * SearchHistoryManager; it ignores the string it gets, and the Object bridge returns Unit.
 */
package com.velvera.live.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearSearchHistoryAction extends Lambda implements Function1 {
    /**
     * SearchViewModel.clearSearchHistory hands this shared instance to FunctionKt.rx.
     */
    public static final ClearSearchHistoryAction INSTANCE;
    public final void invoke(String it) {
        SearchHistoryManager.INSTANCE.clear();
    }

    public ClearSearchHistoryAction() {
        super(1);
    }

    static {
        INSTANCE = new ClearSearchHistoryAction();
    }

    @Override
    public Object invoke(Object input) {
        this.invoke((String) input);
        return Unit.INSTANCE;
    }
}
