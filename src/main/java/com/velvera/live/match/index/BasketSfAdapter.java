/*
 * Shows basketball index rows per company, plus a header summarising average, maximum and minimum
 * values. The outer adapter holds three Ouzhi summaries for the header, and each setter refreshes
 * through onDataChanged. The nested Adapter owns the per-company rows and refreshes the same way
 * from its setData. Header and rows read the same two lists, initial (getInitial_2) and real-time
 * (getRealTime), and both use only indices 0 and 2, never 1.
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
import com.velvera.live.entity.Ouzhi;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class BasketSfAdapter extends
    BaseHeaderAdapter<BasketSfAdapter.Adapter> {

  public BasketSfAdapter() {
    super(new Adapter());
  }

  public final Ouzhi getOuzhi_avg() {
    return this.ouzhi_avg;
  }

  /**
   * Each setter triggers its own refresh, so updating avg, max and min in turn refreshes three
   * times; the final header is the same whatever the order.
   */
  public final void setOuzhi_avg(Ouzhi ouzhi) {
    this.ouzhi_avg = ouzhi;
    this.onDataChanged();
  }

  public final Ouzhi getOuzhi_max() {
    return this.ouzhi_max;
  }

  public final void setOuzhi_max(Ouzhi ouzhi) {
    this.ouzhi_max = ouzhi;
    this.onDataChanged();
  }

  public final Ouzhi getOuzhi_min() {
    return this.ouzhi_min;
  }

  public final void setOuzhi_min(Ouzhi ouzhi) {
    this.ouzhi_min = ouzhi;
    this.onDataChanged();
  }

  /**
   * Each may be null; bindHeader then leaves the matching four header cells empty.
   */
  public Ouzhi ouzhi_avg;
  public Ouzhi ouzhi_max;
  public Ouzhi ouzhi_min;

  @Override
  public int getHeaderLayout() {
    return R.layout.item_match_index_basket_sf_header;
  }

  @Override
  public void bindHeader(BaseAdapter.BaseViewHolder holder) {
    // Guards a null holder before any view lookup.
    if (holder == null) {
      return;
    }
    // Cell names follow the grid: Lt and Rt take initial values at indices 0 and 2, and Lb and Rb
    // take real-time values at indices 0 and 2, repeated for the avg, max and min rows.
    // setText(null) on a TextView shows empty text, so missing data blanks a cell.
    List<String> values;
    TextView textView = holder.getTextView(R.id.tvAvgLt);
    Ouzhi ouzhi = this.ouzhi_avg;
    values = ouzhi != null ? ouzhi.getInitial_2() : null;
    // A non-null list needs at least three entries, since index 2 is read.
    textView.setText(values != null ? values.get(0) : null);
    textView = holder.getTextView(R.id.tvAvgRt);
    Ouzhi ouzhi2 = this.ouzhi_avg;
    values = ouzhi2 != null ? ouzhi2.getInitial_2() : null;
    textView.setText(values != null ? values.get(2) : null);
    textView = holder.getTextView(R.id.tvAvgLb);
    Ouzhi ouzhi3 = this.ouzhi_avg;
    values = ouzhi3 != null ? ouzhi3.getRealTime() : null;
    textView.setText(values != null ? values.get(0) : null);
    textView = holder.getTextView(R.id.tvAvgRb);
    Ouzhi ouzhi4 = this.ouzhi_avg;
    values = ouzhi4 != null ? ouzhi4.getRealTime() : null;
    textView.setText(values != null ? values.get(2) : null);
    textView = holder.getTextView(R.id.tvMaxLt);
    Ouzhi ouzhi5 = this.ouzhi_max;
    values = ouzhi5 != null ? ouzhi5.getInitial_2() : null;
    textView.setText(values != null ? values.get(0) : null);
    textView = holder.getTextView(R.id.tvMaxRt);
    Ouzhi ouzhi6 = this.ouzhi_max;
    values = ouzhi6 != null ? ouzhi6.getInitial_2() : null;
    textView.setText(values != null ? values.get(2) : null);
    textView = holder.getTextView(R.id.tvMaxLb);
    Ouzhi ouzhi7 = this.ouzhi_max;
    values = ouzhi7 != null ? ouzhi7.getRealTime() : null;
    textView.setText(values != null ? values.get(0) : null);
    textView = holder.getTextView(R.id.tvMaxRb);
    Ouzhi ouzhi8 = this.ouzhi_max;
    values = ouzhi8 != null ? ouzhi8.getRealTime() : null;
    textView.setText(values != null ? values.get(2) : null);
    textView = holder.getTextView(R.id.tvMinLt);
    Ouzhi ouzhi9 = this.ouzhi_min;
    values = ouzhi9 != null ? ouzhi9.getInitial_2() : null;
    textView.setText(values != null ? values.get(0) : null);
    textView = holder.getTextView(R.id.tvMinRt);
    Ouzhi ouzhi10 = this.ouzhi_min;
    values = ouzhi10 != null ? ouzhi10.getInitial_2() : null;
    textView.setText(values != null ? values.get(2) : null);
    textView = holder.getTextView(R.id.tvMinLb);
    Ouzhi ouzhi11 = this.ouzhi_min;
    values = ouzhi11 != null ? ouzhi11.getRealTime() : null;
    textView.setText(values != null ? values.get(0) : null);
    textView = holder.getTextView(R.id.tvMinRb);
    Ouzhi ouzhi12 = this.ouzhi_min;
    values = ouzhi12 != null ? ouzhi12.getRealTime() : null;
    textView.setText(values != null ? values.get(2) : null);
  }

  /**
   * Row adapter; its list is separate from the header summaries, so setting one never updates the
   * other.
   */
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
      return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_basket_sf, this);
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
      // Alternating background: even positions get backgroundColor, odd ones are transparent.
      int bg = position % 2 == 0 ? R.color.backgroundColor : R.color.transparent;
      holder.getView(R.id.tvBackground).setBackgroundColor(ColorUtils.getColor(bg));
      TextView textView = holder.getTextView(R.id.tvLeft);
      textView.setText(item.getCompanyName());
      List<String> oneMap = item.getInitial_2();
      List<String> twoMap = item.getRealTime();
      textView = holder.getTextView(R.id.tvLeftTop);
      // Unlike BasketRqAdapter, these values are passed directly, so a null list shows an empty
      // cell rather than the text null; index 1 of each list is not shown.
      textView.setText(oneMap != null ? oneMap.get(0) : null);
      textView = holder.getTextView(R.id.tvRightTop);
      textView.setText(oneMap != null ? oneMap.get(2) : null);
      textView = holder.getTextView(R.id.tvLeftBottom);
      textView.setText(twoMap != null ? twoMap.get(0) : null);
      textView = holder.getTextView(R.id.tvRightBottom);
      textView.setText(twoMap != null ? twoMap.get(2) : null);
    }

    @Override
    public int getItemCount() {
      List<IndexItem> data = this.data;
      // Null data counts as zero rows.
      return data != null ? data.size() : 0;
    }

  }

}
