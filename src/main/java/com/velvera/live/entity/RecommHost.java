/*
 * Groups a list of Live entries with one separate Live in top_list. With no SerializedName, Gson
 * matches the JSON keys list and top_list by field name.
 */
package com.velvera.live.entity;

import java.util.List;

public final class RecommHost {
    public List<Live> list;
    public Live top_list;

    public final List<Live> getList() {
        return this.list;
    }

    public final Live getTop_list() {
        return this.top_list;
    }

    public final void setList(List<Live> list) {
        this.list = list;
    }

    public final void setTop_list(Live top_list) {
        this.top_list = top_list;
    }
}
