/*
 * Holds the company list and the raw history rows behind an odds detail view. Each history row is
 * a list of untyped values.
 */
package com.velvera.live.entity;

import java.util.List;

/**
 * 盘口详情数据
 */
public final class IndexDetail {

    public List<IndexCompany> companyList;

    public List<? extends List<? extends Object>> historyList;

    public final List<IndexCompany> getCompanyList() {
        return companyList;
    }

    /**
     * An unchecked cast from the wildcard type. It creates no new list, so the caller gets the
     * very list object the setter or binding stored.
     */
    public final List<List<Object>> getHistoryList() {
        return (List<List<Object>>) historyList;
    }

    public final void setCompanyList(List<IndexCompany> companyList) {
        this.companyList = companyList;
    }

    public final void setHistoryList(List<? extends List<? extends Object>> historyList) {
        this.historyList = historyList;
    }
}
