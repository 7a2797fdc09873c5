/*
 * Describes one recommendation section: a titled list of Live entries plus show_type, total and
 * type values read from JSON by Gson.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class Recommend {
    public ArrayList<Live> list;
    @SerializedName("show_type")
    public int showType;

    @SerializedName("recomm_title")
    public String title;
    /**
     * Stored as received; nothing here derives it from the size of list.
     */
    public int total;
    /**
     * Not transient, so a type key in the JSON replaces this 0 default. When the key is absent the
     * field keeps 0.
     */
    public Integer type = 0;

    public final ArrayList<Live> getList() {

        return this.list;
    }

    public final int getShowType() {

        return this.showType;
    }

    public final String getTitle() {

        return this.title;
    }

    public final int getTotal() {

        return this.total;
    }

    public final Integer getType() {

        return this.type;
    }

    public final void setList(ArrayList<Live> list) {

        this.list = list;
    }

    public final void setShowType(int showType) {

        this.showType = showType;
    }

    public final void setTitle(String title) {

        this.title = title;
    }

    public final void setTotal(int total) {

        this.total = total;
    }

    public final void setType(Integer type) {

        this.type = type;
    }
}
