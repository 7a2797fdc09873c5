package com.velvera.live.widget;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A hot topic of the ball circle: the circle id it opens and the text shown for it.
 */
@Keep
public class BallHot {
    public int bid;
    @SerializedName("title")
    public String title = "";

    public final int getBid() {
        return this.bid;
    }

    public final String getTitle() {
        return this.title;
    }
}
