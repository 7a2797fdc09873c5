/*
 * A RecyclerView adapter that shows one row per AnalysisBqcData entry, each row putting a key
 * between three home values and three away values, with rows shaded alternately. The list is held
 * by reference and replaced wholesale through setData, and a null list shows no rows.
 */
package com.velvera.live.match.analysis.basketball;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.AnalysisBqcData;

import app.base.common.util.ColorCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class AnalysisBqcAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
   /**
    * Public as well as settable through setData; assigning the field directly skips the
    * onDataChanged call that setData makes.
    */
   @Nullable
   public List<AnalysisBqcData> data;

   @Nullable
   public final List<AnalysisBqcData> getData() {
      return this.data;
   }

   @Override
   public int getItemCount() {
      // A null list counts as empty, so no rows are requested.
      List<AnalysisBqcData> data = this.data;
      int count;
      if(data != null) {
         count = data.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public void onBindViewHolder(@NotNull BaseAdapter.BaseViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      List<AnalysisBqcData> data = this.data;
      if(data != null) {
         // getOrNull returns null for a position outside the list instead of throwing, so such a
         // row is left as it was last bound.
         AnalysisBqcData item = (AnalysisBqcData)CollectionsKt.getOrNull(data, position);
         if(item != null) {
            // Each view is looked up by id in the holder, and the not-null check throws if the row
            // layout lacks any of the seven ids.
            TextView textView = holder.getTextView(R.id.tvHome1);
            Intrinsics.checkNotNullExpressionValue(textView, "getTextView(R.id.tvHome1)");
            textView.setText((CharSequence)String.valueOf(item.getHome1()));
            textView = holder.getTextView(R.id.tvHome2);
            Intrinsics.checkNotNullExpressionValue(textView, "getTextView(R.id.tvHome2)");
            textView.setText((CharSequence)String.valueOf(item.getHome2()));
            textView = holder.getTextView(R.id.tvHome3);
            Intrinsics.checkNotNullExpressionValue(textView, "getTextView(R.id.tvHome3)");
            textView.setText((CharSequence)String.valueOf(item.getHome3()));
            textView = holder.getTextView(R.id.tvKey);
            Intrinsics.checkNotNullExpressionValue(textView, "getTextView(R.id.tvKey)");
            textView.setText((CharSequence)String.valueOf(item.getKey()));
            textView = holder.getTextView(R.id.tvAway1);
            Intrinsics.checkNotNullExpressionValue(textView, "getTextView(R.id.tvAway1)");
            textView.setText((CharSequence)String.valueOf(item.getAway1()));
            textView = holder.getTextView(R.id.tvAway2);
            Intrinsics.checkNotNullExpressionValue(textView, "getTextView(R.id.tvAway2)");
            textView.setText((CharSequence)String.valueOf(item.getAway2()));
            textView = holder.getTextView(R.id.tvAway3);
            Intrinsics.checkNotNullExpressionValue(textView, "getTextView(R.id.tvAway3)");
            textView.setText((CharSequence)String.valueOf(item.getAway3()));
            // Even positions get white and odd ones _F9FAFC, e.g. position 0 white, 1 _F9FAFC, 2
            // white; the colour is set on every bind so a recycled row does not keep the shade of
            // its previous position.
            holder.getView(R.id.container).setBackgroundColor(ColorCompat.getColor((int)(position % 2 == 0?R.color.white:R.color._F9FAFC)));
         }
      }

   }

   @NotNull
   @Override
   public BaseAdapter.BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Every view type gets the same row layout; viewType is not read.
      return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_basketball_analysis_qbc, this);
   }

   /**
    * Keeps the given list itself rather than copying it, then calls onDataChanged.
    */
   public final void setData(@Nullable List<AnalysisBqcData> data) {
      this.data = data;
      this.onDataChanged();
   }
}
