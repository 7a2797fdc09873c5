/*
 * Draws a fixed row of six password dots and shows a dot only for positions below num. PayDialog
 * drives it by calling setNum as keys are tapped.
 */
package com.solrenor.im.common;

import android.view.ViewGroup;

import app.res.ColorResources;
import app.res.R;
import app.res.ResourceIds;

import com.blankj.utilcode.util.ColorUtils;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.internal.Intrinsics;

public final class PayPassAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    public final int max = 6;
    public int color;
    public int num;

    public PayPassAdapter() {
        color = ColorUtils.getColor(ColorResources.white);
    }

    public final int getColor() {
        return color;
    }

    public int getItemCount() {
        return max;
    }

    public final int getMax() {
        return max;
    }

    public final int getNum() {
        return num;
    }

    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int index) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // For num 2, positions 0 and 1 show their dot and positions 2 to 5 hide it; num is not
        // clamped here, so any value of six or more shows all six dots.
        if (index < num) {
            FunctionKt.visible(holder.getView(ResourceIds.btnKeys));
        } else {
            FunctionKt.gone(holder.getView(ResourceIds.btnKeys));
        }

        holder.getView(ResourceIds.lvPointBack).setBackgroundColor(color);
    }

    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_fr_password_dot, this);
    }

    public final void setColor(int value) {
        color = value;
        onDataChanged();
    }

    /**
     * Calls onDataChanged after storing the count, so the dots follow each change at once.
     */
    public final void setNum(int value) {
        num = value;
        onDataChanged();
    }
}
