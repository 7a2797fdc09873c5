package com.velvera.live.main.schedule.expandablerecyclerview.viewholders;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;

/**
 * The holder of a child row of an expandable list.
 */
public class ChildViewHolder extends BaseAdapter.BaseViewHolder {
    /**
     * The adapter uses this type to tell a child row from a title row.
     */
    public ChildViewHolder(View view, BaseAdapter baseAdapter) {
        super(view, baseAdapter);
    }
}
