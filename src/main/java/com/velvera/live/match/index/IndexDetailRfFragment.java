/*
 * Fills in IndexDetailFragment for matchType 2 with eType 1, the pair newInstance maps to this
 * class. It returns a non-zero header layout, so the base class shows lvTitle and inflates it. It
 * also returns a lazily built IndexDetailRfAdapter, which the base class attaches to rvIndex and
 * fills with history rows.
 */
package com.velvera.live.match.index;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IndexDetailRfFragment extends IndexDetailFragment {
    public static final KProperty[] $$delegatedProperties;
    public final Lazy adapter$delegate = LazyKt.lazy(IndexDetailRfAdapterProvider.INSTANCE);

    // Property reference backing the lazy adapter delegate.
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailRfFragment.class), "adapter",
                "getAdapter()Lcom/velvera/live/match/index/IndexDetailRfAdapter;");
        Reflection.property1(adapterProperty);
        properties[0] = adapterProperty;
        $$delegatedProperties = properties;
    }

    @Override
    public int getTableTabResId() {
        return com.velvera.live.R.layout.item_match_index_basktball_tab_h_rf;
    }

    @Override
    public IndexDetailAdapter getIndexAdapter() {
        return getAdapter();
    }

    /**
     * Reads this class's own delegate array, whose only slot holds the adapter. The lazy result is
     * cached, so every call returns the same adapter.
     */
    private IndexDetailRfAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty property = $$delegatedProperties[0];
        return (IndexDetailRfAdapter) lazy.getValue();
    }
}
