/*
 * Wraps another adapter in a refreshable adapter that shows a no-data layout with a tip text when
 * the list is empty.
 */
package com.solrenor.im.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.res.R;
import app.res.ResourceIds;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseRefreshAdapter;

public class EmptyAdapter<Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder>> extends BaseRefreshAdapter<Adapter> {


    public EmptyAdapter(Adapter adapter) {
        super(adapter);
    }

    @Override
    public int getEmptyLayoutWhenNoData() {
        return R.layout.layout_fr_no_data;
    }

    @Override
    public int getHeaderLayout() {
        // Returning 0 gives no header layout, and bindHeader below is left empty to match.
        return 0;
    }

    @StringRes
    public int getTip() {
        return R.string.no_data;
    }

    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder holder) {

    }

    @Override
    public void bindMore(BaseAdapter.BaseViewHolder holder) {
        super.bindMore(holder);
        // A null holder, or a tvTip that is not a TextView, leaves the tip unset without failing.
        View view = holder == null ? null : holder.getView(ResourceIds.tvTip);
        TextView tvTip = view instanceof TextView ? (TextView) view : null;
        if (tvTip != null) {
            tvTip.setText(getTip());
        }
    }
}
