/*
 * Maps one area record: an id plus English and Chinese names bound from name_en and name_zh.
 * Nothing here chooses between the two names; callers pick the language they show.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Area {
    public String id;
    @SerializedName("name_en")
    public String nameEn;
    @SerializedName("name_zh")
    public String nameZh;

    public final String getId() {
        return this.id;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameZh() {
        return this.nameZh;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public final void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }
}
