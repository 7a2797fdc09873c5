/*
 * Response page for the post list: banners, hot entries, posts and a total count, each bound to
 * its snake_case key. The list fields stay null until the payload fills them. total is an int
 * defaulting to 0 and is read from the payload on its own, so it is not derived from any list's
 * size.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.live.widget.BallHot;

import java.util.List;

@Keep
public final class BallCircleDetail {
    @SerializedName("banner_list")
    public List<BallBanner> banner_list;
    @SerializedName("hot_list")
    public List<? extends BallHot> hot_list;
    @SerializedName("list")
    public List<BallCircle> list;
    public int total;

    public final List<BallBanner> getBanner_list() {
        return this.banner_list;
    }

    @SuppressWarnings("unchecked")
    public final List<BallHot> getHot_list() {
        return (List<BallHot>) this.hot_list;
    }

    public final List<BallCircle> getList() {
        return this.list;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setBanner_list(List<BallBanner> banner_list) {
        this.banner_list = banner_list;
    }

    public final void setHot_list(List<? extends BallHot> hot_list) {
        this.hot_list = hot_list;
    }

    public final void setList(List<BallCircle> list) {
        this.list = list;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
