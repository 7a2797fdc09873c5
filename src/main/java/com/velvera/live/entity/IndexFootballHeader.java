package com.velvera.live.entity;

import f.p.m_2;

import java.util.List;

/**
 * 指数信息
 */
public final class IndexFootballHeader {

    /**
     * The column order is fixed, with company first and time last.
     */
    public final List<String> titles = m_2.c(new String[]{"公司", "多", "走势", "少", "时间"});

    /**
     * An index outside 0–4 throws IndexOutOfBoundsException.
     */
    public final String getTitle(int index) {
        return titles.get(index);
    }
}
