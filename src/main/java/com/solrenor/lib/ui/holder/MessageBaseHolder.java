package com.solrenor.lib.ui.holder;

import android.view.View;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.adapter.MessageListAdapter;
import com.velvera.base.adapter.BaseAdapter;

/**
 * A row of the message list. position is the adapter position (the loading header is row 0).
 */
public abstract class MessageBaseHolder extends BaseAdapter.BaseViewHolder {

    public MessageListAdapter mAdapter;

    public MessageBaseHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
        // The cast throws ClassCastException if this holder is built with any adapter other than a
        // MessageListAdapter.
        mAdapter = (MessageListAdapter) adapter;
    }

    public abstract void layoutViews(Message msg, int position);
}
