/*
 * Binds a list of AnalysisMatch records to rows, one past match per row, showing date, league,
 * teams, full and half-time score and two result columns. setData swaps the list and redraws every
 * row. getItemCount and onBindViewHolder read the same field and both treat a null list as empty.
 * The win, draw and loss colours are resolved once when the adapter is built and reused on every
 * bind. The row layout is fixed at construction.
 */
package com.velvera.live.match.analysis.football;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.AnalysisMatch;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class MatchAdapter
    extends BaseAdapter<BaseAdapter.BaseViewHolder> {

  /**
   * Held by reference and read on every bind; null means no rows.
   */
  public List<AnalysisMatch> data;

  public final int layout;

  /**
   * Neutral text colour for the team that the score colouring does not highlight.
   */
  public final int _0d0d0d = FunctionKt.getColor(R.color._0D0D0D);
  public final int colorWin = FunctionKt.getColor(R.color._FC2E34);
  public final int colorDraw = FunctionKt.getColor(R.color._34CF16);
  public final int colorFail = FunctionKt.getColor(R.color._1692E1);

  public MatchAdapter() {
    // Mask 1 sets bit 0, so the layout argument 0 is ignored and
    // item_match_detail_football_analysis_match is used.
    this(0, 1, null);
  }

  public MatchAdapter(final int layout) {
    this.layout = layout;
  }

  // Bit 0 of mask selects the default layout instead of the given one.
  public MatchAdapter(int layout, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? R.layout.item_match_detail_football_analysis_match : layout);
  }

  public final List<AnalysisMatch> getData() {
    return data;
  }

  public final void setData(List<AnalysisMatch> data) {
    this.data = data;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    final List<AnalysisMatch> data = this.data;
    return data == null ? 0 : data.size();
  }

  @Override
  public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
    final List<AnalysisMatch> data = this.data;
    if (data == null) {
      return;
    }
    // getOrNull yields null for a position past the end, so binding returns without touching the
    // row instead of throwing.
    final AnalysisMatch item = CollectionsKt.getOrNull(data, position);
    if (item == null) {
      return;
    }
    holder.getTextView(R.id.tvDate).setText(item.getTime());
    holder.getTextView(R.id.tvLeague).setText(item.getLeague());
    holder.getTextView(R.id.tvHome).setText(item.getHomeName());
    holder.getTextView(R.id.tvScore).setText(item.getHomeScore() + ":" + item.getAwayScore());
    View viewTvHalfScore = holder.getView(R.id.tvHalfScore);
    // tvHalfScore is optional: if the configured layout lacks it, or it is not a TextView, the
    // half-time score is skipped.
    TextView tvHalfScore = viewTvHalfScore instanceof TextView ? (TextView) viewTvHalfScore : null;
    if (tvHalfScore != null) {
      tvHalfScore.setText(item.getHomeHalfScore() + ":" + item.getAwayHalfScore());
    }
    holder.getTextView(R.id.tvAway).setText(item.getAwayName());
    holder.getTextView(R.id.tvRangqiu).setText(item.getAsiaString());

    final int asiaResult = item.getAsiaResult();
    // The sign of asiaResult picks the label: below zero shows 输 in colorFail, exactly zero (the
    // only value reaching the middle branch) shows 走 in colorDraw, and above zero shows 赢 in
    // colorWin.
    if (asiaResult < 0) {
      final TextView tvResult = holder.getTextView(R.id.tvResult);
      tvResult.setTextColor(colorFail);
      tvResult.setText("输");
    } else if (asiaResult <= 0) {
      final TextView tvResult = holder.getTextView(R.id.tvResult);
      tvResult.setTextColor(colorDraw);
      tvResult.setText("走");
    } else {
      final TextView tvResult = holder.getTextView(R.id.tvResult);
      tvResult.setTextColor(colorWin);
      tvResult.setText("赢");
    }

    // Only the side given by isHome() is coloured by the outcome; the other stays neutral.
    if (item.getHomeScore() > item.getAwayScore()) {
      if (!item.isHome()) {
        holder.getTextView(R.id.tvHome).setTextColor(_0d0d0d);
        holder.getTextView(R.id.tvAway).setTextColor(colorFail);
      } else {
        holder.getTextView(R.id.tvHome).setTextColor(colorWin);
        holder.getTextView(R.id.tvAway).setTextColor(_0d0d0d);
      }
    } else if (item.getHomeScore() < item.getAwayScore()) {
      if (!item.isHome()) {
        holder.getTextView(R.id.tvHome).setTextColor(_0d0d0d);
        holder.getTextView(R.id.tvAway).setTextColor(colorWin);
      } else {
        holder.getTextView(R.id.tvHome).setTextColor(colorFail);
        holder.getTextView(R.id.tvAway).setTextColor(_0d0d0d);
      }
    } else {
      if (!item.isHome()) {
        holder.getTextView(R.id.tvHome).setTextColor(_0d0d0d);
        holder.getTextView(R.id.tvAway).setTextColor(colorDraw);
      } else {
        holder.getTextView(R.id.tvHome).setTextColor(colorDraw);
        holder.getTextView(R.id.tvAway).setTextColor(_0d0d0d);
      }
    }
    holder.getTextView(R.id.tvDaxiaoValue).setText(item.getDaxiaoString());
    final TextView tvDaxiao = holder.getTextView(R.id.tvDaxiao);
    final float daxiaoResult = item.getDaxiaoResult();
    // A NaN result fails both comparisons and falls through to the 走 branch, like zero.
    if (daxiaoResult < 0) {
      tvDaxiao.setTextColor(FunctionKt.getColor(R.color._1692E1));
      tvDaxiao.setText("小");
    } else if (daxiaoResult > 0) {
      tvDaxiao.setTextColor(FunctionKt.getColor(R.color._FC2E34));
      tvDaxiao.setText("大");
    } else {
      tvDaxiao.setTextColor(FunctionKt.getColor(R.color._34CF16));
      tvDaxiao.setText("走");
    }
  }

  @Override
  public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored; every row inflates the layout chosen at construction.
    return FunctionKt.newBaseViewHolder(parent, layout, this);
  }
}
