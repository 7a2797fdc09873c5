/*
 * Carries one int page number, set at construction and replaceable through setPageNum.
 */
package com.velvera.live.event;

public final class TabPageEvent {
    public int pageNum;

    public final int getPageNum() {
        return this.pageNum;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public TabPageEvent(int pageNum) {
        this.pageNum = pageNum;
    }
}
