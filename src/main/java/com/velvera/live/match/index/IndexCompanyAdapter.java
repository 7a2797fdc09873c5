/*
 * Shows a list of company names and marks one of them as selected. Each row's tvLeft gets the
 * shape_index_title_white background when its position equals selectIdx, and
 * shape_index_title_header otherwise. setData and setSelectIdx each store their value and then
 * call onDataChanged.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.IndexCompany;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * @className: IndexCompanyAdapter
 * @description: 公司listAdapter
 */
public final class IndexCompanyAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public List<IndexCompany> data;
    /**
     * Defaults to 0, so the first row is marked until setSelectIdx is called. A value outside 0 to
     * size minus 1, such as -1, matches no row and marks nothing.
     */
    public int selectIdx;

    public IndexCompanyAdapter() {

    }

    /**
     * 数据
     */
    public final List<IndexCompany> getData() {
        return data;
    }

    /**
     * 数据
     */
    public final void setData(List<IndexCompany> value) {
        data = value;
        onDataChanged();
    }

    public final int getSelectIdx() {
        return selectIdx;
    }

    public final void setSelectIdx(int value) {
        selectIdx = value;
        onDataChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_football_company, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        IndexCompany item = data != null ? CollectionsKt.getOrNull(data, position) : null;
        if (item != null) {
            holder.setOnClickListener();
            TextView tvLeft = holder.getTextView(R.id.tvLeft);
            tvLeft.setText(item.getCompany_name());
            // Both branches set a background, so a reused view never keeps the selected shape from
            // an earlier position.
            tvLeft.setBackgroundResource(selectIdx == position ? R.drawable.shape_index_title_white : R.drawable.shape_index_title_header);
        }
    }

}
