/*
 * Carries a page and a tab as boxed Integers. Both can be replaced after construction, and either
 * may be null because no check is made.
 */
package com.velvera.live.event;

public final class PageEvent {
    public Integer page;
    public Integer tab;

    public final Integer getPage() {
        return this.page;
    }

    public final void setPage(Integer page) {
        this.page = page;
    }

    public final Integer getTab() {
        return this.tab;
    }

    public final void setTab(Integer tab) {
        this.tab = tab;
    }

    public PageEvent(Integer page, Integer tab) {
        this.page = page;
        this.tab = tab;
    }
}
