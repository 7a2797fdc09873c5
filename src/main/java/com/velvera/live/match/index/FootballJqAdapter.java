/*
 * Shows football index rows of this kind under a fixed header: the outer class gives the header
 * layout and binds nothing into it, and the nested Adapter owns the IndexItem list. setData stores
 * the list and calls onDataChanged, after which getItemCount and onBindViewHolder read the same
 * field. Each bound row gets a click listener, an alternating background, and three initial and
 * three real-time values.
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

public final class FootballJqAdapter extends BaseHeaderAdapter<FootballJqAdapter.Adapter> {

    public FootballJqAdapter() {
        super(new Adapter());
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_match_index_football_jq_header;
    }

    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder holder) {
        // do nothing.
    }

    public final static class Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

        /**
         * A null list is counted as zero rows.
         */
        public List<IndexItem> data;

        /**
         * Gets the data.
         *
         * @return the data
         */
        public final List<IndexItem> getData() {
            return data;
        }

        /**
         * Sets the data.
         *
         * @param data the data
         */
        public final void setData(List<IndexItem> data) {
            this.data = data;
            onDataChanged();
        }

        @Override
        public int getItemCount() {
            List<IndexItem> data = this.data;
            return data == null ? 0 : data.size();
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
            List<IndexItem> data = this.data;
            // An out-of-range position gives null from getOrNull, and binding is skipped.
            IndexItem item = data == null ? null : CollectionsKt.getOrNull(data, position);
            if (item != null) {
                holder.setOnClickListener();
                // Even positions use backgroundColor and odd ones transparent, so rows 0, 2 and 4
                // are shaded.
                final int colorRes = position % 2 == 0 ? R.color.backgroundColor : R.color.transparent;
                holder.getView(R.id.tvBackground).setBackgroundColor(ColorUtils.getColor(colorRes));
                holder.getTextView(R.id.tvLeft).setText(item.getCompanyName());
                // A non-null list here must hold at least three strings, as indices 0, 1 and 2 are
                // read; null blanks the left cells.
                final List<String> initials = item.getInitial_2();
                holder.getTextView(R.id.tvLeftL).setText(initials == null ? null : initials.get(0));
                holder.getTextView(R.id.tvLeftC).setText(initials == null ? null : initials.get(1));
                holder.getTextView(R.id.tvLeftR).setText(initials == null ? null : initials.get(2));
                // The right cells take the real-time values under the same three-entry rule.
                final List<String> realTime = item.getRealTime();
                holder.getTextView(R.id.tvRightL).setText(realTime == null ? null : realTime.get(0));
                holder.getTextView(R.id.tvRightC).setText(realTime == null ? null : realTime.get(1));
                holder.getTextView(R.id.tvRightR).setText(realTime == null ? null : realTime.get(2));
            }
        }

        @Override
        public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, because viewType is not read.
            return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_football_jq, this);
        }
    }
}
