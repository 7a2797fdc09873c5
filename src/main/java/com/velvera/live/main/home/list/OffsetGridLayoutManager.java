/*
 * Lays out a grid in which rows of BaseHeaderAdapter's header and load-more types span all columns
 * and every other row takes one column. The span lookup reads view types from the RecyclerView
 * captured in onAttachedToWindow.
 */
package com.velvera.live.main.home.list;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.adapter.BaseHeaderAdapter;

/**
 * Grid in which the wrapping adapter's header and footer (empty / load-more) rows take a whole row.
 */
public class OffsetGridLayoutManager extends GridLayoutManager {
    private RecyclerView recyclerView;

    public OffsetGridLayoutManager(Context context, final int spanCount) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter<?> adapter = recyclerView != null ? recyclerView.getAdapter() : null;
                // Before attachment, or for a position past getItemCount, the type falls back to
                // 0; e.g. with spanCount 2, a header at position 0 gets 2 and each item after it
                // gets 1.
                int type = adapter != null && position < adapter.getItemCount() ? adapter.getItemViewType(position) : 0;
                return type == BaseHeaderAdapter.TYPE_HEADER || type == BaseHeaderAdapter.TYPE_MORE ? spanCount : 1;
            }
        });
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }
}
