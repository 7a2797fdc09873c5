package com.velvera.live.remoteplay;

import android.view.ViewGroup;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import dlna.control.core.device.DlnaDevice;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Adapter listing cast targets of both sources, Lelink devices and DLNA devices, by name in the
 * shared remote play item layout.
 */
public final class RemotePlayAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
   /**
    * Holds mixed types. Only LelinkServiceInfo and DlnaDevice elements get a name, and any other
    * element binds nothing.
    */
   @Nullable
   public List<?> data;

   @Nullable
   public final List<?> getData() {
      return this.data;
   }

   public final void setData(@Nullable List<?> data) {
      // Held by reference, so later in-place edits by the dialog show on the next bind.
      this.data = data;
      this.notifyDataSetChanged();
   }

   public int getItemCount() {
      List<?> devices = this.data;
      // Null data shows an empty list.
      return devices != null ? devices.size() : 0;
   }

   @NotNull
   public BaseAdapter.BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      return FunctionKt.newBaseViewHolder(parent, R.layout.item_remote_play, (BaseAdapter)this);
   }

   public void onBindViewHolder(@NotNull BaseAdapter.BaseViewHolder holder, int position) {
      List<?> devices = this.data;
      Object device = devices != null ? CollectionsKt.getOrNull(devices, position) : null;
      // A position past the list, or an element of another type, gives no name.
      String name = device instanceof LelinkServiceInfo ? ((LelinkServiceInfo)device).getName()
              : device instanceof DlnaDevice ? ((DlnaDevice)device).getName() : null;
      // Only named rows get a click listener and text.
      if (name != null) {
         holder.setOnClickListener();
         TextView nameView = holder.getTextView(R.id.tvName);
         nameView.setText((CharSequence)name);
      }
   }
}
