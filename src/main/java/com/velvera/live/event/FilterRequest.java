/*
 * Carries a fixed match type and a FilterResult, plus two collections that start empty: a map from
 * string keys to integer counts and a list of CompetitionGroup. Both collections sit behind Kotlin
 * Lazy delegates, so neither is allocated until its getter is first called. Each later call
 * returns that same instance, which callers fill in place.
 */
package com.velvera.live.event;

import com.velvera.live.entity.CompetitionGroup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

public final class FilterRequest {
    /**
     * Property references for the two lazy members, listed as competitionMatchCount then
     * competitions; the getters index it at 0 and 1, so this order must match theirs.
     */
    public static final KProperty[] $$delegatedProperties;

    public final FilterResult result;

    public final FilterResult getResult() {
        return this.result;
    }

    public final Lazy competitionMatchCount$delegate;

    public final HashMap<String, Integer> getCompetitionMatchCount() {
        Lazy delegate = this.competitionMatchCount$delegate;
        KProperty property = $$delegatedProperties[0];
        return (HashMap<String, Integer>) delegate.getValue();
    }

    public final Lazy competitions$delegate;

    public final ArrayList<CompetitionGroup> getCompetitions() {
        Lazy delegate = this.competitions$delegate;
        KProperty property = $$delegatedProperties[1];
        return (ArrayList<CompetitionGroup>) delegate.getValue();
    }

    public final int matchType;

    public final int getMatchType() {
        return this.matchType;
    }

    public FilterRequest(int matchType, FilterResult result) {
        // A null result throws here; matchType is stored with no range check.
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.matchType = matchType;
        this.result = result;
        // lazy() with no mode argument initializes under a lock, so concurrent first calls still
        // share one map.
        this.competitionMatchCount$delegate = LazyKt.lazy(new Function0<HashMap<String, Integer>>() {
            @Override
            public HashMap<String, Integer> invoke() {
                return new HashMap<>();
            }
        });
        this.competitions$delegate = LazyKt.lazy(new Function0<ArrayList<CompetitionGroup>>() {
            @Override
            public ArrayList<CompetitionGroup> invoke() {
                return new ArrayList<>();
            }
        });
    }

    static {
        $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                        FilterRequest.class), "competitionMatchCount", "getCompetitionMatchCount()Ljava/util/HashMap;")),
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                                FilterRequest.class), "competitions", "getCompetitions()Ljava/util/ArrayList;"))};
    }
}
