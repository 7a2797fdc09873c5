/*
 * Shows a standings table with one JSONObject per row, mapping keys such as position, name, played
 * and pts onto fixed text views. setData replaces the list and redraws; a null list yields no
 * rows.
 */
package com.velvera.live.match.analysis.football;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.json.JSONObject;

public final class ScoreRankingAdapter extends
    BaseAdapter<BaseAdapter.BaseViewHolder> {

  public List<? extends JSONObject> data;

  public final List<JSONObject> getData() {
    // The cast only narrows the wildcard type for callers; the list is returned as stored.
    return (List<JSONObject>) this.data;
  }

  public final void setData(List<? extends JSONObject> data) {
    this.data = data;
    this.notifyDataSetChanged();
  }

  @Override
  public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_analysis_score_ranking, this);
  }

  @Override
  public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
    List<? extends JSONObject> data = this.data;
    if (data == null) {
      return;
    }
    // Positions past the end give null from getOrNull, so the row is left unbound.
    JSONObject rank = CollectionsKt.getOrNull(data, position);
    if (rank == null) {
      return;
    }
    TextView textView = holder.getTextView(R.id.tvRanking);
    // optString does not throw on a missing key, so an incomplete row still binds.
    textView.setText(rank.optString("position"));
    textView = holder.getTextView(R.id.tvTeam);
    textView.setText(rank.optString("name"));
    textView = holder.getTextView(R.id.tvRound);
    textView.setText(rank.optString("played"));
    textView = holder.getTextView(R.id.tvResult);
    // Joined as won/drawn/lost, e.g. 10/5/3; the tvShot column below is goals/against, e.g. 30/12.
    textView.setText(rank.optString("won") + "/" + rank.optString("drawn") + "/" + rank.optString("lost"));
    textView = holder.getTextView(R.id.tvShot);
    textView.setText(rank.optString("goals") + "/" + rank.optString("against"));
    textView = holder.getTextView(R.id.tvScore);
    textView.setText(rank.optString("pts"));
  }

  @Override
  public int getItemCount() {
    List<? extends JSONObject> data = this.data;
    return data != null ? data.size() : 0;
  }

}
