/*
 * Lists ChatMoreAction entries, one row each with the entry's image resource and name. setDataList
 * stores the list, installs an item click listener that runs the clicked entry's own listener, and
 * refreshes the rows. The adapter shows no rows until a list is set.
 */
package com.solrenor.lib.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.ui.ChatMoreAction;
import com.velvera.base.adapter.BaseAdapter;

import java.util.List;

public class ChatMoreAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    public List<ChatMoreAction> dataList;

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never runs before setDataList.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter.BaseViewHolder holder, int position) {
        if (dataList != null) {
            holder.getImageView(ResourceIds.chatOptionImage).setImageResource(dataList.get(position).getResId());
            holder.getTextView(ResourceIds.chatOptionText).setText(dataList.get(position).getName());
            holder.setOnClickListener();
        }
    }

    @NonNull
    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseAdapter.BaseViewHolder(View.inflate(parent.getContext(), R.layout.item_chat_more, null), this);
    }

    public void setDataList(final List<ChatMoreAction> dataList) {
        this.dataList = dataList;
        // The listener is installed again on each call; because it captures this call's list,
        // which is also the list stored in dataList, a position indexes the same entries the rows
        // show.
        setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dataList.get(position).getListener().onClick(view);
            }
        });
        notifyDataSetChanged();
    }
}
