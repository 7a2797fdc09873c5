/*
 * Binds a list of DLNA devices to item_remote_play rows, each showing the device name. setData
 * stores the caller's list as given and redraws every row. A null list counts as zero rows, and
 * positions past its end are skipped rather than bound.
 */
package com.velvera.live.remoteplay;

import android.view.ViewGroup;
import android.widget.TextView;

import dlna.control.core.device.DlnaDevice;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ScreenPlayAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
   @Nullable
   public List<? extends DlnaDevice> data;

   @Nullable
   public final List<DlnaDevice> getData() {
      // The cast only changes the static type, so callers get the stored list itself and changes
      // they make show up in this adapter.
      return (List<DlnaDevice>)this.data;
   }

   public final void setData(@Nullable List<? extends DlnaDevice> data) {
      this.data = data;
      // Redraws every row, since there is no diff to say which rows changed.
      this.notifyDataSetChanged();
   }

   public int getItemCount() {
      List<? extends DlnaDevice> devices = this.data;
      // Before setData, or after setData(null), the adapter reports zero rows.
      return devices != null ? devices.size() : 0;
   }

   @NotNull
   public BaseAdapter.BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      return FunctionKt.newBaseViewHolder(parent, R.layout.item_remote_play, (BaseAdapter)this);
   }

   public void onBindViewHolder(@NotNull BaseAdapter.BaseViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      List<? extends DlnaDevice> devices = this.data;
      if (devices != null) {
         // getOrNull returns null for a position past the end, so a stale position leaves the row
         // unbound instead of throwing.
         DlnaDevice device = CollectionsKt.getOrNull(devices, position);
         if (device != null) {
            holder.setOnClickListener();
            TextView nameView = holder.getTextView(R.id.tvName);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "getTextView(R.id.tvName)");
            nameView.setText((CharSequence)device.getName());
         }
      }

   }
}
