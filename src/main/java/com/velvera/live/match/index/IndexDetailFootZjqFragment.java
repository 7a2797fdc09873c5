/*
 * Specialises IndexDetailFragment for matchType 1 with eType 3, the pair that
 * Companion.newInstance maps to this class. The base class uses getTableTabResId to inflate the
 * table header. It uses getIndexAdapter to attach the index list and to fill it with history rows,
 * so both methods must return stable values.
 */
package com.velvera.live.match.index;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IndexDetailFootZjqFragment extends IndexDetailFragment {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Lazy keeps one adapter per fragment, so the RecyclerView and the base class's history
     * observer share the same instance.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(IndexDetailFootZjqAdapterProvider.INSTANCE);

    // Property reference backing the lazy adapter delegate.
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailFootZjqFragment.class), "adapter",
                "getAdapter()Lcom/velvera/live/match/index/IndexDetailFootZjqAdapter;");
        Reflection.property1(adapterProperty);
        properties[0] = adapterProperty;
        $$delegatedProperties = properties;
    }

    @Override
    public int getTableTabResId() {
        return com.velvera.live.R.layout.item_match_index_football_tab_h_d_zjq;
    }

    @Override
    public IndexDetailAdapter getIndexAdapter() {
        return getAdapter();
    }

    private IndexDetailFootZjqAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty property = $$delegatedProperties[0];
        return (IndexDetailFootZjqAdapter) lazy.getValue();
    }
}
