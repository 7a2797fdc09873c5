/*
 * Carries one hot-search entry: a sort position, a title and an update time kept as raw text.
 * @Keep stops shrinking from removing or renaming the class and its fields, so reflective JSON
 * binding still finds them.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

/**
 * 热搜数据
 */
@Keep
public final class HotSearch {
    public int sort;
    public String title;
    public String updateTime;

    public final int getSort() {
        return this.sort;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
