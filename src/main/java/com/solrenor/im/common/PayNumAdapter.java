/*
 * Binds keypad cells from a list of Integer key values. Digits show their number on a white cell,
 * while 10 shows an empty label and 11 swaps the label for an image, both on the background color.
 * Clicks on the label or the image are reported through the BaseAdapter child click listener,
 * which PayDialog uses to tell which position was tapped.
 */
package com.solrenor.im.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ColorResources;
import app.res.R;
import app.res.ResourceIds;

import com.blankj.utilcode.util.ColorUtils;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PayNumAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    public List<Integer> data;

    public final List<Integer>  getData() {
        return data;
    }

    /**
     * Reports zero items until setData supplies a list.
     */
    public int getItemCount() {
        List data = this.data;
        return data != null ? data.size() : 0;
    }

    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int index) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        List<Integer> data = this.data;
        Integer value;
        if (data != null) {
            value = CollectionsKt.getOrNull(data, index);
        } else {
            value = null;
        }

        if (value == null) {
            return;
        }

        int num = value.intValue();
        // Both views are reset before branching because holders are reused; without the reset, a
        // digit cell could keep the delete image from an earlier bind.
        FunctionKt.gone(holder.getImageView(ResourceIds.imgQc));
        FunctionKt.visible(holder.getTextView(ResourceIds.btnKeys));
        View view;
        int color;
        if (num == 10) {
            TextView textView = holder.getTextView(ResourceIds.btnKeys);
            Intrinsics.checkExpressionValueIsNotNull(textView, "getTextView(R.id.btnKeys)");
            textView.setText("");
            view = holder.getView(ResourceIds.tvLetter);
            color = ColorResources.backgroundColor;
        } else if (num == 11) {
            FunctionKt.gone(holder.getTextView(ResourceIds.btnKeys));
            FunctionKt.visible(holder.getImageView(ResourceIds.imgQc));
            view = holder.getView(ResourceIds.tvLetter);
            color = ColorResources.backgroundColor;
        } else {
            TextView textView = holder.getTextView(ResourceIds.btnKeys);
            Intrinsics.checkExpressionValueIsNotNull(textView, "getTextView(R.id.btnKeys)");
            textView.setText("" + num);
            view = holder.getView(ResourceIds.tvLetter);
            color = ColorResources.white;
        }
        // Colors the tvLetter view, so the blank and delete cells stand apart from the white digit
        // cells.
        view.setBackgroundColor(ColorUtils.getColor(color));
        holder.addOnChildClickListener(ResourceIds.btnKeys);
        holder.addOnChildClickListener(ResourceIds.imgQc);
    }

    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_fr_password_letter, this);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * after the next refresh.
     */
    public final void setData(List<Integer> list) {
        data = list;
        onDataChanged();
    }
}
