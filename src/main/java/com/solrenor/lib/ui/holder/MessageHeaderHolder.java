/*
 * A row that only shows or hides itself: setLoadingStatus stores a flag, and the next layoutViews
 * call ignores its arguments and sets the item view to VISIBLE or GONE from that flag.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;

import com.solrenor.lib.entity.Message;
import com.velvera.base.adapter.BaseAdapter;

public class MessageHeaderHolder extends MessageBaseHolder {

    public boolean mLoading;

    public MessageHeaderHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void layoutViews(final Message msg, final int position) {
        itemView.setVisibility(mLoading?View.VISIBLE:View.GONE);
    }

    public void setLoadingStatus(boolean loading) {
        mLoading = loading;
    }
}
