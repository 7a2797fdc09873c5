/*
 * Descending comparator for the team ranking; each element is cast to FootballStat.Stat, so other
 * types fail.
 */
package com.velvera.live.league.stat.football;

import com.velvera.live.entity.FootballStat;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/* Orders stats by value, highest first. */
public final class TeamStatComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        // Passing the arguments swapped gives descending order.
        return ComparisonsKt.compareValues(((FootballStat.Stat) second).getValue(), ((FootballStat.Stat) first).getValue());
    }
}
