/*
 * Rq page of the index detail screen. It gives the hooks of IndexDetailFragment a lazily built
 * IndexDetailFootRqAdapter for the rows and the item_match_index_football_tab_h_zf layout as the
 * table tab resource.
 */
package com.velvera.live.match.index;

import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IndexDetailFootRqFragment extends IndexDetailFragment {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndexDetailFootRqFragment.class), "adapter", "getAdapter()Lcom/velvera/live/match/index/IndexDetailFootRqAdapter;"))};
    /**
     * Created on first access and then kept, so getIndexAdapter returns one adapter per fragment
     * instance.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(IndexDetailFootRqAdapterFactory.INSTANCE);

    private final IndexDetailFootRqAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (IndexDetailFootRqAdapter) lazy.getValue();
    }

    @Override
    public IndexDetailAdapter getIndexAdapter() {
        return getAdapter();
    }

    @Override
    public int getTableTabResId() {
        return R.layout.item_match_index_football_tab_h_zf;
    }
}
