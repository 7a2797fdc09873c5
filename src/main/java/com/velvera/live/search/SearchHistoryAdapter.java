/*
 * Displays stored search keywords as rows built from the item_hot_search layout, with one keyword
 * in each row's tvName. setData replaces the whole list reference and refreshes every row, and a
 * null list counts as zero items.
 */
package com.velvera.live.search;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SearchHistoryAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    public List<String> data;

    public final List<String> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        List<String> list = this.data;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int i) {
        // Rows are skipped without binding when the list is null, the position is past the end, or
        // the entry is null.
        if (this.data != null) {
            String str = CollectionsKt.getOrNull(this.data, i);
            if (str != null) {
                // The click is registered only on rows that have a keyword to show.
                baseViewHolder.setOnClickListener();
                TextView textView = baseViewHolder.getTextView(R.id.tvName);
                textView.setText(str);
            }
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_hot_search, this);
    }

    public final void setData(List<String> list) {
        this.data = list;
        // A full refresh is needed because the entire list is swapped, not edited in place.
        notifyDataSetChanged();
    }
}
