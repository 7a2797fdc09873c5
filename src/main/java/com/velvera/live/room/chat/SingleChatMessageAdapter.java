/*
 * Extends the message list adapter so that out-of-date messages are dropped before refreshes and
 * the header row shows the loading state. setDataSource keeps the provider's list in data, and
 * notifyDataSourceChanged prunes that list by message time.
 */
package com.velvera.live.room.chat;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.IChatProvider;
import com.solrenor.lib.ui.adapter.MessageListAdapter;
import com.solrenor.lib.ui.holder.MessageHeaderHolder;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.api.GlobalViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SingleChatMessageAdapter extends MessageListAdapter {

    /**
     * Taken from the provider in setDataSource and pruned in place by notifyDataSourceChanged.
     */
    public List<Message> data;
    public boolean loading = true;

    @Override
    public void notifyDataSourceChanged(int partType, int position) {
        // Any data-source change ends the loading state shown in the header.
        loading = false;
        // partType 0 prunes and then defers to the superclass; 2 prunes and refreshes the whole
        // list without calling the superclass; other values skip pruning.
        if (partType != 0) {
            if (partType == 2) {
                List<Message> list = data;
                if (list != null) {
                    CollectionsKt.removeAll(list, (it) -> {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return GlobalViewModel.INSTANCE.isOutOfDate(it.getMsgtime());
                    });
                }
                notifyDataSetChanged();
                return;
            }
        } else {
            List<Message> list2 = data;
            if (list2 != null) {
                CollectionsKt.removeAll(list2, (it) -> {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    return GlobalViewModel.INSTANCE.isOutOfDate(it.getMsgtime());
                });
            }
        }
        super.notifyDataSourceChanged(partType, position);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onBindViewHolder(holder, position);
        // Rows of view type -99 are treated as a MessageHeaderHolder and given the current loading
        // flag.
        if (getItemViewType(position) == -99) {
            ((MessageHeaderHolder) holder).setLoadingStatus(loading);
        }
    }

    @Override
    public void setDataSource(IChatProvider dataSource) {
        data = dataSource != null ? dataSource.getDataSource() : null;
        super.setDataSource(dataSource);
    }

    @Override
    public void showLoading() {
        // Position 0 is notified again only on a switch from not loading to loading.
        if (!loading) {
            loading = true;
            notifyItemChanged(0);
        }
    }
}
