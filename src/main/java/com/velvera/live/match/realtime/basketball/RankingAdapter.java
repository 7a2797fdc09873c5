/*
 * Shows a list of JSON rows as a two-sided ranking table, each row putting homeName and homeScore
 * on one side, title in the middle, and awayScore and awayName on the other. Callers hand over the
 * whole list through setData, which redraws every row. getItemCount and onBindViewHolder both read
 * the same field, so a null list shows an empty table.
 */
package com.velvera.live.match.realtime.basketball;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONObject;

public final class RankingAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

   /**
    * Replaced wholesale by setData; null counts as zero rows.
    */
   public List<? extends JSONObject> data;

   @Override
   public int getItemCount() {
      List<? extends JSONObject> list = data;
      return list != null ? list.size() : 0;
   }

   @Override
   public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
      List<? extends JSONObject> list = data;
      if (list != null) {
         // getOrNull yields null for a position outside the list, so such a row is left unbound
         // instead of throwing.
         JSONObject item = CollectionsKt.getOrNull(list,position);
         if (item != null) {
            // Even positions get colour 0, which is fully transparent in ARGB, and odd positions
            // get the light fill, so rows stripe: 0, 2 and 4 plain, 1, 3 and 5 shaded.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? 0 : FunctionKt.getColor(R.color._F9F9F9));
            TextView home = holder.getTextView(R.id.tvHome);
            Intrinsics.checkExpressionValueIsNotNull(home, "getTextView(R.id.tvHome)");
            // optString returns an empty string for a missing key, so absent fields show blank
            // text.
            home.setText(item.optString("homeName"));
            TextView homeScore = holder.getTextView(R.id.tvHomeScore);
            Intrinsics.checkExpressionValueIsNotNull(homeScore, "getTextView(R.id.tvHomeScore)");
            homeScore.setText(item.optString("homeScore"));
            TextView title = holder.getTextView(R.id.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(title, "getTextView(R.id.tvTitle)");
            title.setText(item.optString("title"));
            TextView awayScore = holder.getTextView(R.id.tvAwayScore);
            Intrinsics.checkExpressionValueIsNotNull(awayScore, "getTextView(R.id.tvAwayScore)");
            awayScore.setText(item.optString("awayScore"));
            TextView away = holder.getTextView(R.id.tvAway);
            Intrinsics.checkExpressionValueIsNotNull(away, "getTextView(R.id.tvAway)");
            away.setText(item.optString("awayName"));
         }
      }
   }

   @Override
   public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_detail_basketball_realtime_data_ranking,this);
   }

   /**
    * Keeps the list as given and redraws all rows, whatever changed.
    */
   public final void setData(List<? extends JSONObject> data) {
      this.data = data;
      notifyDataSetChanged();
   }


   public final List<JSONObject> getData() {
      return (List<JSONObject>) data;
   }
}
