/*
 * Pairs a company id with its name for an odds-history company list. The name starts as an empty
 * string, and the id has a getter but no setter.
 */
package com.velvera.live.entity;

/**
 * 盘口记录--公司信息
 */
public final class IndexCompany {

    public int company_id;
    public String company_name = "";

    public final int getCompany_id() {
        return company_id;
    }

    public final String getCompany_name() {
        return company_name;
    }

    public final void setCompany_name(String companyName) {
        company_name = companyName;
    }
}
