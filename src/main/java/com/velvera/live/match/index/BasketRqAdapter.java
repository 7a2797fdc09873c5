/*
 * Lists per-company index values for a basketball match under a fixed header. The outer
 * BaseHeaderAdapter supplies the header, which has nothing to bind, and wraps the nested Adapter,
 * which owns the row list. Callers set data on the nested adapter, whose setData signals the
 * change through onDataChanged. Each row shows the company name, three initial values and three
 * real-time values.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.IndexItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class BasketRqAdapter
    extends BaseHeaderAdapter<BasketRqAdapter.Adapter> {

  @Override
  public int getHeaderLayout() {
    return R.layout.item_match_index_basket_rq_header;
  }

  public BasketRqAdapter() {
    super(new Adapter());
  }

  @Override
  public void bindHeader(BaseAdapter.BaseViewHolder holder) {

  }

  public static final class Adapter
      extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public List<IndexItem> data;

    public final List<IndexItem> getData() {
      return this.data;
    }

    public final void setData(List<IndexItem> data) {
      this.data = data;
      this.onDataChanged();
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_basket_rq, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
      List<IndexItem> data = this.data;
      if (data == null) {
        return;
      }
      IndexItem item = CollectionsKt.getOrNull(data, position);
      if (item == null) {
        return;
      }
      holder.setOnClickListener();
      // Even positions get backgroundColor and odd ones are transparent, so position 0 is shaded,
      // 1 plain and 2 shaded, giving striped rows.
      int bg = position % 2 == 0 ? R.color.backgroundColor : R.color.transparent;
      holder.getView(R.id.tvBackground).setBackgroundColor(ColorUtils.getColor(bg));
      List<String> oneMap = item.getInitial_2();
      List<String> twoMap = item.getRealTime();
      TextView textView = holder.getTextView(R.id.tvLeft);
      textView.setText(item.getCompanyName());
      textView = holder.getTextView(R.id.tvLeftLeft);
      // A non-null list must hold at least three entries or get throws; a null list makes
      // String.valueOf put the text null in each cell.
      textView.setText(String.valueOf(oneMap != null ? oneMap.get(0) : null));
      textView = holder.getTextView(R.id.tvLeftCenter);
      textView.setText(String.valueOf(oneMap != null ? oneMap.get(1) : null));
      textView = holder.getTextView(R.id.tvLeftRight);
      textView.setText(String.valueOf(oneMap != null ? oneMap.get(2) : null));
      textView = holder.getTextView(R.id.tvRightLeft);
      textView.setText(String.valueOf(twoMap != null ? twoMap.get(0) : null));
      textView = holder.getTextView(R.id.tvRightCenter);
      textView.setText(String.valueOf(twoMap != null ? twoMap.get(1) : null));
      textView = holder.getTextView(R.id.tvRightRight);
      textView.setText(String.valueOf(twoMap != null ? twoMap.get(2) : null));
    }

    @Override
    public int getItemCount() {
      List<IndexItem> data = this.data;
      // A null list reports zero rows, matching the early return in onBindViewHolder.
      return data != null ? data.size() : 0;
    }

  }

}
