/*
 * Sorts stages by ascending getOrder(). compareValues treats null as smaller, so a stage with a
 * null order would come first.
 */
package com.velvera.live.league.schedule;

import com.velvera.live.entity.Stage;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class StageOrderComparator<T> implements Comparator<T> {
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Stage) t).getOrder(), ((Stage) t2).getOrder());
    }
}
