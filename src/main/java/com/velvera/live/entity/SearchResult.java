/*
 * Pairs two lists of Live entries that Gson reads from the keys live and host. Each list stays
 * null when its key is absent, and the getters return the lists themselves.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class SearchResult {
    /**
     * 直播间
     */
    public List<Live> live;
    /**
     * 主播
     */
    public List<Live> host;

    public final List<Live> getLive() {
        return this.live;
    }

    public final void setLive(List<Live> live) {
        this.live = live;
    }

    public final List<Live> getHost() {
        return this.host;
    }

    public final void setHost(List<Live> host) {
        this.host = host;
    }
}
