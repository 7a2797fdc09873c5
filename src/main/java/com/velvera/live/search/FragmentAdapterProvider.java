/*
 * Lazily builds SearchActivity's FragmentAdapter, binding it to that activity's support
 * FragmentManager so the result pager's fragments belong to the activity.
 */
package com.velvera.live.search;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentAdapterProvider extends Lambda<FragmentAdapter> implements Function0<FragmentAdapter> {
    private final SearchActivity activity;

    FragmentAdapterProvider(SearchActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final FragmentAdapter invoke() {
        // The manager is read only when the lazy delegate first runs, and onCreate triggers that
        // when it attaches the adapter to the pager.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        return new FragmentAdapter(supportFragmentManager);
    }
}
