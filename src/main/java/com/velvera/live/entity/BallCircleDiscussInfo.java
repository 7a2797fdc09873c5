/*
 * One page of comments: the list bound to the list key and a total count that the payload supplies
 * separately. list stays null when its key is absent, while total defaults to 0.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class BallCircleDiscussInfo {
    @SerializedName("list")
    public List<BallCircleDiscuss> list;
    public int total;

    public final List<BallCircleDiscuss> getList() {
        return this.list;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setList(List<BallCircleDiscuss> list) {
        this.list = list;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
