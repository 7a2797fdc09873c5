/*
 * Binds a list of Index rows to item_match_index_ball views, one row per list element. Each row
 * shows the company name, three values from the getBs list of the row's init entry and three from
 * its real-time entry, with alternating row shading. setData replaces the list and redraws
 * everything. getItemCount and onBindViewHolder read that same field, so a null list shows no
 * rows.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Index;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class JQAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    public List<? extends Index> data;

    public final List<Index> getData() {
        return (List) this.data;
    }

    public final void setData(List<? extends Index> value) {
        // This is a full refresh on every assignment, including null; old and new rows are not
        // compared.
        this.data = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.data != null ? this.data.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        Index item;
        TextView textView;
        Index index;
        List<String> list;
        List<? extends Index> items = this.data;
        // getOrNull yields null for a position past the end. A null element leaves the holder's
        // views untouched, so a recycled view keeps its earlier text.
        Index data = items != null ? CollectionsKt.getOrNull(items, position) : null;
        if (data != null) {
            // Even positions get colour 0, which is fully transparent, and odd ones get the
            // _F9F9F9 resource. For example, position 3 gives 3 % 2 = 1, so that row is shaded.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? 0 : FunctionKt.getColor(R.color._F9F9F9));
            textView = holder.getTextView(R.id.tvLeft);
            textView.setText(data.getCompanyName());
            textView = holder.getTextView(R.id.tvInit1);
            // A missing init entry or a null getBs list sets null text, which clears the cell.
            // Otherwise FunctionKt.getValue receives the list, 2 and the cell's column 0, 1 or 2.
            index = data.getInit();
            textView.setText((index == null || (list = index.getBs()) == null) ? null : FunctionKt.getValue(list, 2, 0));
            textView = holder.getTextView(R.id.tvInit2);
            item = data.getInit();
            textView.setText((item == null || (list = item.getBs()) == null) ? null : FunctionKt.getValue(list, 2, 1));
            textView = holder.getTextView(R.id.tvInit3);
            item = data.getInit();
            textView.setText((item == null || (list = item.getBs()) == null) ? null : FunctionKt.getValue(list, 2, 2));
            textView = holder.getTextView(R.id.tvRealTime1);
            // The real-time cells use the same three columns against getRealTime, which may be a
            // different Index from getInit.
            index = data.getRealTime();
            textView.setText((index == null || (list = index.getBs()) == null) ? null : FunctionKt.getValue(list, 2, 0));
            textView = holder.getTextView(R.id.tvRealTime2);
            item = data.getRealTime();
            textView.setText((item == null || (list = item.getBs()) == null) ? null : FunctionKt.getValue(list, 2, 1));
            textView = holder.getTextView(R.id.tvRealTime3);
            item = data.getRealTime();
            textView.setText((item == null || (list = item.getBs()) == null) ? null : FunctionKt.getValue(list, 2, 2));
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout for each new row and passes this adapter to the helper.
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_ball, this);
    }

    public JQAdapter() {
    }
}
