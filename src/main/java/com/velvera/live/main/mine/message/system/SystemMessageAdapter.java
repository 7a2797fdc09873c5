/*
 * Binds system messages to received-message rows, each with a time, a default portrait and the
 * message text. Its list is taken from GlobalViewModel once, when the adapter is built.
 */
package com.velvera.live.main.mine.message.system;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.TimeFormatter;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.SystemMessage;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SystemMessageAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Captured once at construction, so later changes to the global LiveData show only in a new
     * adapter.
     */
    public final List<SystemMessage> data = (List<SystemMessage>) GlobalViewModel.INSTANCE.getSystemMessages().getValue();

    public final List<SystemMessage> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        if (data == null) {
            return;
        }
        // A position outside the list gives null, and that row is then left unbound.
        SystemMessage it = CollectionsKt.getOrNull(data, position);
        if (it != null) {
            holder.getTextView(R.id.tvTime).setText(
                TimeFormatter.format(it.getAddTime() * 1000, "MM月dd日 HH:mm"));
            holder.getImageView(R.id.ivPortrait).setImageResource(R.mipmap.ic_default_portrait);
            holder.getTextView(R.id.tvMessage).setText(it.getContent());
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_chat_single_message_received, this);
    }

}
