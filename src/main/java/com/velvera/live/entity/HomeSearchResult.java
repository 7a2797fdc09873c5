/*
 * Search response holding hot_list and search_list of Live items. Both start as empty lists, so a
 * payload missing either key leaves that list empty instead of null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class HomeSearchResult {

    public List<Live> hot_list = new ArrayList<>();
    public List<Live> search_list = new ArrayList<>();

    public final List<Live> getHot_list() {
        return this.hot_list;
    }

    public final List<Live> getSearch_list() {
        return this.search_list;
    }

    public final void setHot_list(List<Live> hot_list) {
        this.hot_list = hot_list;
    }

    public final void setSearch_list(List<Live> search_list) {
        this.search_list = search_list;
    }
}
