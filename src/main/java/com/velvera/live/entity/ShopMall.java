/*
 * Describes one shop item as Gson parses it. cover and goodsName come from keys of the same name,
 * and id comes from the key id since it has no annotation. A missing id stays 0.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ShopMall {
    @SerializedName("cover")
    public String cover;
    @SerializedName("goodsName")
    public String goodsName;
    public long id;

    public final String getCover() {
        return this.cover;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final long getId() {
        return this.id;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
