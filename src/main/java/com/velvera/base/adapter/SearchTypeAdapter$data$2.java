package com.velvera.base.adapter;

import f.p.m_2;
import f.t.c.a;
import f.t.d.k_2;

import java.util.ArrayList;

/**
 * Factory for the lazy data property; each call to invoke builds a new list.
 */
public final class SearchTypeAdapter$data$2 extends k_2<ArrayList<String>> implements a<ArrayList<String>> {

    public static final SearchTypeAdapter$data$2 INSTANCE = new SearchTypeAdapter$data$2();

    public SearchTypeAdapter$data$2() {
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        // Three fixed search types, given in display order.
        return m_2.a(new String[]{"小说", "影视", "漫画"});
    }
}
