/*
 * Forwards a tap on a more-channels item to the activity's add method, which moves that league
 * into the added list whether or not edit mode is on.
 */
package com.velvera.live.main.home.channel;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;

/**
 * @Description 更多频道的点击
 */
public final class MoreAdapterItemClickListener implements BaseAdapter.OnItemClickListener {
    public final MoreAdapterProvider owner;

    public MoreAdapterItemClickListener(MoreAdapterProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position) {
        this.owner.activity.add(position);
    }
}
