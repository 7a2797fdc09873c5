/*
 * Drives a header-plus-list view in which only the rows carry data. The header layout is inflated
 * through getHeaderLayout, but bindHeader writes nothing into it. The nested Adapter shows one row
 * per IndexItem: the company name, then three Initial_2 entries on the left and three RealTime
 * entries on the right. setData stores the list and calls onDataChanged, which writing the public
 * data field directly skips.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ColorUtils;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.IndexItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * @className: FootballZjqAdapter
 * @description: 总进球
 */
public final class FootballZjqAdapter extends BaseHeaderAdapter<FootballZjqAdapter.Adapter> {

    public FootballZjqAdapter() {
        super(new Adapter());
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_match_index_football_zjq_header;
    }

    /**
     * Left empty, so the header shows only what its layout declares and reads no adapter state.
     */
    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder holder) {
    }

    public static final class Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

        public List<IndexItem> data;

        public Adapter() {

        }

        /**
         * 数据
         */
        public final List<IndexItem> getData() {
            return data;
        }

        /**
         * 数据
         */
        public final void setData(List<IndexItem> value) {
            data = value;
            onDataChanged();
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return data != null ? data.size() : 0;
        }

        @Override
        public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_football_zjq, this);
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
            IndexItem item = data != null ? CollectionsKt.getOrNull(data, position) : null;
            if (item != null) {
                holder.setOnClickListener();
                // Even positions get backgroundColor and odd ones get transparent, for example
                // rows 0, 1 and 2 get backgroundColor, transparent and backgroundColor.
                int backgroundId = position % 2 == 0 ? R.color.backgroundColor : R.color.transparent;
                holder.getView(R.id.tvBackground).setBackgroundColor(ColorUtils.getColor(backgroundId));
                // The name comes from getCompany_name, unlike the getCompanyName call in
                // FootballSfpAdapter's row binding.
                holder.getTextView(R.id.tvLeft).setText(item.getCompany_name());

                // Each non-null list must hold at least three entries, since indices 0 to 2 are
                // read; a null list blanks its three cells.
                List<String> initial_2 = item.getInitial_2();
                holder.getTextView(R.id.tvLeftL).setText(initial_2 != null ? initial_2.get(0) : null);
                holder.getTextView(R.id.tvLeftC).setText(initial_2 != null ? initial_2.get(1) : null);
                holder.getTextView(R.id.tvLeftR).setText(initial_2 != null ? initial_2.get(2) : null);

                List<String> realTime = item.getRealTime();
                holder.getTextView(R.id.tvRightL).setText(realTime != null ? realTime.get(0) : null);
                holder.getTextView(R.id.tvRightC).setText(realTime != null ? realTime.get(1) : null);
                holder.getTextView(R.id.tvRightR).setText(realTime != null ? realTime.get(2) : null);
            }
        }


    }

}
