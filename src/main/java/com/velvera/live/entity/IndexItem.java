/*
 * Holds one company's odds row: its id and name, plus realtime and initial values as comma-joined
 * strings. getCompanyName prefers the name sent with the row and falls back to a fixed id-to-name
 * switch. getRealTime and getInitial_2 split the strings into lists for display.
 */
package com.velvera.live.entity;

import kotlin.text.StringsKt;

import java.util.List;

/**
 * 赔率详情
 */
public final class IndexItem {

    public String company_name;
    public Integer company_id;
    public String realtime;
    public String initial;

    /**
     * A non-empty company_name wins outright. Only when it is null or empty does company_id
     * decide. Ids 2 to 19, 21 and 22 give a fixed name; 20, any other id and a null id give an
     * empty string.
     */
    public final String getCompanyName() {
        String name = "";
        // The length check makes an empty name fall through to the id lookup instead of showing a
        // blank.
        if (company_name != null && company_name.length() != 0) {
            name = company_name;
        } else {
            if (company_id != null) {
                // intValue() unboxes the id; the null check above keeps it from throwing.
                switch (company_id.intValue()) {
                    case 2:
                        name = "BET365";
                        break;
                    case 3:
                        name = "皇冠";
                        break;
                    case 4:
                        name = "10BET";
                        break;
                    case 5:
                        name = "立博";
                        break;
                    case 6:
                        name = "明陞";
                        break;
                    case 7:
                        name = "澳彩";
                        break;
                    case 8:
                        name = "SNAI";
                        break;
                    case 9:
                        name = "威廉希尔";
                        break;
                    case 10:
                        name = "易胜博";
                        break;
                    case 11:
                        name = "韦德";
                        break;
                    case 12:
                        name = "EuroBet";
                        break;
                    case 13:
                        name = "Inter wetten";
                        break;
                    case 14:
                        name = "12bet";
                        break;
                    case 15:
                        name = "利记";
                        break;
                    case 16:
                        name = "盈禾";
                        break;
                    case 17:
                        name = "18Bet";
                        break;
                    case 18:
                        name = "Fun88";
                        break;
                    case 19:
                        name = "竞彩官方";
                        break;
                    case 21:
                        name = "188";
                        break;
                    case 22:
                        name = "平博";
                        break;
                    default:
                        name = "";
                }
            }
        }
        return name;
    }

    public final Integer getCompany_id() {
        return company_id;
    }

    public final String getCompany_name() {
        return company_name;
    }

    public final String getInitial() {
        return initial;
    }

    public final List<String> getInitial_2() {
        // Splits on commas with Kotlin's split: case-sensitive, and limit 0 means no limit. Empty
        // pieces are kept, so "1.9,2.5," gives ["1.9", "2.5", ""]. A null initial returns null,
        // not an empty list.
        return initial != null ? StringsKt.split(initial, new String[]{","}, false, 0) : null;
    }

    /**
     * Splits realtime the same way and also returns null for null. Mind the case: getRealTime
     * returns the list, while getRealtime below returns the raw string.
     */
    public final List<String> getRealTime() {
        return realtime != null ? StringsKt.split(realtime, new String[]{","}, false, 0) : null;
    }

    public final String getRealtime() {
        return realtime;
    }

    public final void setCompany_id(Integer companyId) {
        company_id = companyId;
    }

    public final void setCompany_name(String companyName) {
        company_name = companyName;
    }

    public final void setRealtime(String realtime) {
        this.realtime = realtime;
    }
}
