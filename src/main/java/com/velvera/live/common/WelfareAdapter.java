/*
 * Recycler adapter that shows each Welfare entry as a clickable row with its title, content and
 * amount. The list is kept by reference. setData replaces it and refreshes every row through
 * notifyDataSetChanged.
 */
package com.velvera.live.common;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Welfare;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class WelfareAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

  public List<Welfare> data;

  @Override
  public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return FunctionKt.newBaseViewHolder(parent, R.layout.item_welfare, this);
  }

  @Override
  public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
    List<Welfare> data = this.data;
    if (data != null) {
      // Out-of-range positions and null entries give null and leave the row as it was last bound.
      Welfare welfare = CollectionsKt.getOrNull(data, position);
      if (welfare != null) {
        holder.setOnClickListener();
        holder.getTextView(R.id.tvContent).setText(welfare.getContent());
        holder.getTextView(R.id.tvTitle).setText(welfare.getTitle());
        // The amount is prefixed with a ¥ sign, so a money value of 20 shows as "¥20"; the value's
        // string form is used unchanged.
        holder.getTextView(R.id.tvMoney).setText("\u00a5" + welfare.getMoney());
      }
    }
  }

  @Override
  public int getItemCount() {
    List<Welfare> data = this.data;
    // A null list is treated as zero rows.
    return data != null ? data.size() : 0;
  }

  public final List<Welfare> getData() {
    return data;
  }

  public final void setData(List<Welfare> data) {
    this.data = data;
    notifyDataSetChanged();
  }
}
