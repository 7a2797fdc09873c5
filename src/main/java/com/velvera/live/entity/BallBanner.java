/*
 * One banner entry: an int bid, defaulting to 0, and an image address read from img. img starts as
 * "", so a missing key gives an empty string instead of null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class BallBanner {
    public int bid;
    @SerializedName("img")
    public String img = "";

    public final int getBid() {
        return this.bid;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setBid(int bid) {
        this.bid = bid;
    }

    public final void setImg(String img) {
        this.img = img;
    }
}
