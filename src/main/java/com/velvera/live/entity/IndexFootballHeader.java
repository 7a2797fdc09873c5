/*
 * Supplies the five fixed column titles of the football odds table. getTitle(i) returns
 * titles.get(i), so i must be 0 to 4 or it throws IndexOutOfBoundsException.
 */
package com.velvera.live.entity;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * 指数信息
 */
public final class IndexFootballHeader {

    public final List<String> titles = CollectionsKt.listOf(new String[]{"公司", "多", "走势", "少", "时间"});

    public final String getTitle(int index) {
        return titles.get(index);
    }
}
