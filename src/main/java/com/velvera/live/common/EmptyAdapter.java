/*
 * Wraps another adapter in the base refresh adapter. It adds no header, shows a no-data layout
 * when the wrapped list is empty, and puts a tip text into the load-more footer. Subclasses can
 * override getTip to change that footer text.
 */
package com.velvera.live.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseRefreshAdapter;
import com.velvera.live.R;

public class EmptyAdapter<Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder>> extends BaseRefreshAdapter<Adapter> {

  public EmptyAdapter(Adapter adapter) {
    super(adapter);
  }

  @Override
  public int getHeaderLayout() {
    // Returns 0 for the header layout; bindHeader is empty to match.
    return 0;
  }

  @Override
  public int getEmptyLayoutWhenNoData() {
    return R.layout.layout_fr_no_data;
  }

  @Override
  public void bindHeader(BaseAdapter.BaseViewHolder holder) {}

  @Override
  public void bindMore(BaseAdapter.BaseViewHolder holder) {
    super.bindMore(holder);
    // The holder may be null. The text is set only when tvTip is found and is a TextView, so
    // footer layouts without one are left alone.
    View tip = holder != null ? holder.getView(R.id.tvTip) : null;
    if (tip instanceof TextView) {
      ((TextView) tip).setText(getTip());
    }
  }

  @StringRes
  public int getTip() {
    return R.string.no_data;
  }
}
