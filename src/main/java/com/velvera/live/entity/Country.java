/*
 * Holds one country's id, logo and name; absent keys leave the fields null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Country {
    public String id;
    public String logo;
    /**
     * Only this field is renamed, to name_zh; id and logo use their own names as JSON keys.
     */
    @SerializedName("name_zh")
    public String nameZh;


    public final String getId() {
        return this.id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getNameZh() {
        return this.nameZh;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }
}
