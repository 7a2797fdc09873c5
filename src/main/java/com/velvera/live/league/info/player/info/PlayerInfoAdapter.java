/*
 * Shows a list of name and value pairs as rows, one row per pair, with the first element in the
 * name text and the second in the value text. Replacing the list through setData redraws every
 * row, and a null list shows no rows.
 */
package com.velvera.live.league.info.player.info;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PlayerInfoAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public List<Pair<String, String>> data;

    public final List<Pair<String, String>> getData() {
        return this.data;
    }

    /**
     * Assigning the public field directly skips this redraw, so changes to the list should go
     * through this setter.
     */
    public final void setData(List<Pair<String, String>> value) {
        this.data = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<Pair<String, String>> data = this.data;
        return data != null ? data.size() : 0;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_player_info, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<Pair<String, String>> data = this.data;
        if (data != null) {
            // getOrNull returns null for an index outside the list, so a stale position leaves the
            // row as it was instead of throwing.
            Pair<String, String> pair = CollectionsKt.getOrNull(data, position);
            if (pair != null) {
                TextView tvName = holder.getTextView(R.id.tvName);
                tvName.setText(pair.getFirst());
                TextView tvValue = holder.getTextView(R.id.tvValue);
                tvValue.setText(pair.getSecond());
            }

        }
    }
}
