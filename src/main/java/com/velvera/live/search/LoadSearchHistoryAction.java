/*
 * One-argument function object that ignores its string argument and returns the list from
 * SearchHistoryManager.getSearchHistory(). SearchViewModel.loadSearchHistory runs the shared
 * INSTANCE through FunctionKt.rx and publishes the list it gets back.
 */
package com.velvera.live.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class LoadSearchHistoryAction extends Lambda<ArrayList<String>>
        implements Function1<String, ArrayList<String>> {
    public static final LoadSearchHistoryAction INSTANCE;

    @Override
    public final java.util.ArrayList<java.lang.String> invoke(String it) {
        return SearchHistoryManager.INSTANCE.getSearchHistory() ;
    }

    public LoadSearchHistoryAction() {
        super(1);
    }

    static {
        INSTANCE = new LoadSearchHistoryAction();
    }
}
