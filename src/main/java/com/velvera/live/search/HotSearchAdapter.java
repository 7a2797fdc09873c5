/*
 * Lists hot search keywords, one row per HotSearch showing its title. setData replaces the list
 * and redraws every row, and a null list shows nothing.
 */
package com.velvera.live.search;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.HotSearch;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Hot search keywords, in the same item layout as the search history.
 */
public final class HotSearchAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Held by reference, so edits made to this list later show on the next redraw.
     */
    public List<HotSearch> data;

    public final List<HotSearch> getData() {
        return this.data;
    }

    public final void setData(List<HotSearch> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        // getOrNull guards a position beyond the list. Such a row, or a null entry, keeps whatever
        // it showed before and gets no click handler.
        HotSearch item = data != null ? CollectionsKt.getOrNull(data, position) : null;
        if (item != null) {
            holder.setOnClickListener();
            holder.getTextView(R.id.tvName).setText(item.getTitle());
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_hot_search, this);
    }
}
