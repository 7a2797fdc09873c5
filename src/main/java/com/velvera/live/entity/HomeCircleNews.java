/*
 * Response for a news feed: hot_list holds BallHot items, list holds a News2 object, and total is
 * filled from the JSON key status.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;
import com.velvera.live.widget.BallHot;

import java.util.ArrayList;
import java.util.List;

public final class HomeCircleNews {

    @SerializedName("hot_list")
    public List<? extends BallHot> hot_list = new ArrayList<>();

    @SerializedName("list")
    public News2 list;
    @SerializedName("status")
    public int total;

    /**
     * The cast is unchecked: it changes only the static type, and no element is copied or checked.
     */
    @SuppressWarnings("unchecked")
    public final List<BallHot> getHot_list() {
        return (List<BallHot>) this.hot_list;
    }

    public final News2 getList() {
        return this.list;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setHot_list(List<? extends BallHot> hot_list) {
        this.hot_list = hot_list;
    }


    public final void setTotal(int total) {
        this.total = total;
    }

}
