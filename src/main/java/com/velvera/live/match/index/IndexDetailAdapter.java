/*
 * Abstract adapter base for the index tables. It holds the rows as a list of value lists, counts
 * them, and creates holders through FunctionKt.newBaseViewHolder, leaving view types and binding
 * to subclasses.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class IndexDetailAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * One inner list per row, read by element position in the subclasses; null means there are no
     * rows yet.
     */
    public List<? extends List<? extends Object>> data;

    public final List<List<Object>> getData() {
        return (List) this.data;
    }

    @Override
    public int getItemCount() {
        List<? extends List<? extends Object>> list = this.data;
        // Null data counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The subclasses return a layout resource id as the view type, so i here is that id.
        return FunctionKt.newBaseViewHolder(viewGroup, i, this);
    }

    public final void setData(List<? extends List<? extends Object>> list) {
        this.data = list;
        // Runs after the new list is stored, so it sees the replacement data.
        onDataChanged();
    }
}
