/*
 * Removes a tapped channel from the added list, but only while the added adapter is in edit mode.
 * The removal is handed to the owning activity through the provider that built this listener.
 */
package com.velvera.live.main.home.channel;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * @Description 点击已添加的频道
 */
public final class AddedAdapterItemClickListener implements OnItemClickListener {
    public final AddedChannelAdapter adapter;
    public final AddedAdapterProvider owner;

    public AddedAdapterItemClickListener(AddedChannelAdapter adapter, AddedAdapterProvider owner) {
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adp, View view, int position) {
        // Outside edit mode a tap on an added channel does nothing.
        if (adapter.getEdit()) {
            owner.activity.remove(position);
        }
    }

}
