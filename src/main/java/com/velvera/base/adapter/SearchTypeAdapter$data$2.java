/*
 * Returns a new mutable list of three fixed search-type labels on each invoke; SearchTypeAdapter
 * uses the shared INSTANCE as the initializer of its lazily built data list.
 */
package com.velvera.base.adapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SearchTypeAdapter$data$2 extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {

    public static final SearchTypeAdapter$data$2 INSTANCE = new SearchTypeAdapter$data$2();

    public SearchTypeAdapter$data$2() {
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        return CollectionsKt.arrayListOf(new String[]{"小说", "影视", "漫画"});
    }
}
