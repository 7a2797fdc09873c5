/*
 * Recycler adapter that lists domain names as text rows, each row clickable through the base
 * adapter's click handling. The list is held by reference and replaced wholesale through setData,
 * which then signals the change to the base adapter.
 */
package com.velvera.live.common;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DomainAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

  public List<String> data;

  @Override
  public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return FunctionKt.newBaseViewHolder(parent, R.layout.item_domain, this);
  }

  @Override
  public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
    List<String> data = this.data;
    if (data != null) {
      // getOrNull gives null for an out-of-range position. That case, and a null entry, leave the
      // row unbound instead of throwing.
      String name = CollectionsKt.getOrNull(data, position);
      if (name != null) {
        holder.setOnClickListener();
        holder.getTextView(R.id.tvName).setText(name);
      }
    }
  }

  @Override
  public int getItemCount() {
    List<String> data = this.data;
    // A null list counts as zero rows.
    return data != null ? data.size() : 0;
  }

  public final List<String> getData() {
    return data;
  }

  public final void setData(List<String> data) {
    this.data = data;
    onDataChanged();
  }
}
