/*
 * Binds a list of Index rows to the same item_match_index_ball layout used by JQAdapter, one row
 * per list element. Each row shows the company name and six cells taken from the getAsia lists of
 * the row's init and real-time entries, three from each, with alternating shading. setData swaps
 * the list and redraws everything. A null list yields zero items.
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

public final class RQAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    public List<? extends Index> data;

    public final List<Index> getData() {
        return (List) this.data;
    }

    public final void setData(List<? extends Index> value) {
        // Every assignment triggers a full redraw, including null.
        this.data = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.data != null ? this.data.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        Index index;
        TextView textView;
        Index index2;
        List<String> list;
        List<? extends Index> items = this.data;
        // A position past the end or a null element gives null here. The holder is then not
        // touched at all, so a recycled view keeps its previous content.
        Index model = items != null ? CollectionsKt.getOrNull(items, position) : null;
        if (model != null) {
            // The row background alternates between transparent colour 0 on even positions and the
            // _F9F9F9 resource on odd ones. Position 4 gives 4 % 2 = 0, so that row stays
            // transparent.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? 0 : FunctionKt.getColor(R.color._F9F9F9));
            textView = holder.getTextView(R.id.tvLeft);
            textView.setText(model.getCompanyName());
            textView = holder.getTextView(R.id.tvInit1);
            // Each init cell reads getInit().getAsia(). When either is null the cell gets null
            // text. Otherwise FunctionKt.getValue gets the list, 2 and the column 0, 1 or 2.
            index2 = model.getInit();
            textView.setText((index2 == null || (list = index2.getAsia()) == null) ? null : FunctionKt.getValue(list, 2, 0));
            textView = holder.getTextView(R.id.tvInit2);
            index = model.getInit();
            textView.setText((index == null || (list = index.getAsia()) == null) ? null : FunctionKt.getValue(list, 2, 1));
            textView = holder.getTextView(R.id.tvInit3);
            index = model.getInit();
            textView.setText((index == null || (list = index.getAsia()) == null) ? null : FunctionKt.getValue(list, 2, 2));
            textView = holder.getTextView(R.id.tvRealTime1);
            // The real-time cells take the same columns from getRealTime, so the two halves of a
            // row can come from different Index objects.
            index = model.getRealTime();
            textView.setText((index == null || (list = index.getAsia()) == null) ? null : FunctionKt.getValue(list, 2, 0));
            textView = holder.getTextView(R.id.tvRealTime2);
            index = model.getRealTime();
            textView.setText((index == null || (list = index.getAsia()) == null) ? null : FunctionKt.getValue(list, 2, 1));
            textView = holder.getTextView(R.id.tvRealTime3);
            index2 = model.getRealTime();
            textView.setText((index2 == null || (list = index2.getAsia()) == null) ? null : FunctionKt.getValue(list, 2, 2));
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates the row view from the shared layout through the helper, passing this adapter.
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_ball, this);
    }

    public RQAdapter() {
    }
}
