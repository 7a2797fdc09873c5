/*
 * Gson-mapped match list page holding the tabs, a date-to-int map and the matches, each starting
 * as an empty collection.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Keep
public final class MatchList {
    public List<MatchTab> class_list = new ArrayList<>();
    /**
     * This default LinkedHashMap keeps entries in insertion order; setDate_list stores whatever
     * map it is given, null included.
     */
    public Map<String, Integer> date_list = new LinkedHashMap<>();
    public List<Match> list = new ArrayList<>();

    public final List<MatchTab> getClass_list() {
        return class_list;
    }

    public final Map<String, Integer> getDate_list() {
        return date_list;
    }

    public final List<Match> getList() {
        return list;
    }

    /**
     * Throws on null, as setList does, so class_list and list stay non-null after any set.
     */
    public final void setClass_list(List<MatchTab> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        class_list = list;
    }

    public final void setDate_list(Map<String, Integer> map) {
        date_list = map;
    }

    public final void setList(List<Match> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");

        this.list = list;
    }
}
