/*
 * Supplies the recentAdapter lazy in AnalysisFragment: one shared stateless INSTANCE whose invoke
 * builds a new MatchAdapter on each call, using the same row layout as the history adapter.
 */
package com.velvera.live.match.analysis.basketball;

import com.velvera.live.R;
import com.velvera.live.match.analysis.football.MatchAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class AnalysisFragment$recentAdapter$2 extends Lambda<MatchAdapter> implements Function0<MatchAdapter> {
   public static final AnalysisFragment$recentAdapter$2 INSTANCE = new AnalysisFragment$recentAdapter$2();

   public AnalysisFragment$recentAdapter$2() {
      super(0);
   }

   @NotNull
   @Override
   public final MatchAdapter invoke() {
      return new MatchAdapter(R.layout.item_match_detail_basketball_analysis_match);
   }
}
