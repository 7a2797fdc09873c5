/*
 * Contract for screens that can filter given a View and can refresh; DefaultImpls supplies empty
 * static bodies that implementers may delegate to.
 */
package com.velvera.live.main.schedule;

import android.view.View;

/**
 * 过滤条件
 */
public interface Filterable {
    /**
     * 过滤
     */
    public void filter(View view);

    void refresh();

    public final class DefaultImpls {
        public static void filter(Filterable filterable, View view) {
        }

        public static void refresh(Filterable filterable) {
        }
    }
}
