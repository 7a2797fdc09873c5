/*
 * Header row holder for an expandable list: the whole item view is its own click target, and each
 * click is passed on as the adapter position to the listener set by setOnGroupClickListener, while
 * expand and collapse are empty hooks that subclasses can override.
 */
package com.velvera.live.main.schedule.expandablerecyclerview.viewholders;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.main.schedule.expandablerecyclerview.listeners.OnGroupClickListener;

public abstract class GroupViewHolder extends BaseAdapter.BaseViewHolder implements View.OnClickListener {

    public OnGroupClickListener listener;

    public GroupViewHolder(View view, BaseAdapter baseAdapter) {
        super(view, baseAdapter);
        itemView.setOnClickListener(this);
    }

    @SuppressWarnings("unused")
    public void expand() {}

    @SuppressWarnings("unused")
    public void collapse() {}

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing, and no relayout is requested.
        if (listener != null) {
            listener.onGroupClick(getAdapterPosition());
            if (itemView != null) {
                itemView.requestLayout();
            }
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
        listener = onGroupClickListener;
    }
}
