/*
 * Holds, for one match, one IndexItem list per market under the ouzhi, daxiao, yazhi and jiaoqiu
 * keys, plus Ouzhi summaries for the avg, max and min keys. It has only getters, so values arrive
 * through the public fields, filled by reflective JSON binding that @Keep shields from renaming.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 指数详情--所有公司赔率信息实体
 */
@Keep
public final class IndexData {
    public List<IndexItem> ouzhi;
    public List<IndexItem> daxiao;
    public List<IndexItem> yazhi;

    public Ouzhi ouzhi_avg;
    public Ouzhi ouzhi_max;
    public Ouzhi ouzhi_min;

    public List<IndexItem> jiaoqiu;

    public final List<IndexItem> getDaxiao() {
        return daxiao;
    }

    public final List<IndexItem> getJiaoqiu() {
        return jiaoqiu;
    }

    public final List<IndexItem> getOuzhi() {
        return ouzhi;
    }

    public final Ouzhi getOuzhi_avg() {
        return ouzhi_avg;
    }

    public final Ouzhi getOuzhi_max() {
        return ouzhi_max;
    }

    public final Ouzhi getOuzhi_min() {
        return ouzhi_min;
    }

    public final List<IndexItem> getYazhi() {
        return yazhi;
    }
}
