/*
 * Supplies the historyAdapter lazy in AnalysisFragment: one shared stateless INSTANCE whose invoke
 * builds a new MatchAdapter with the basketball analysis match row layout each time it is called.
 */
package com.velvera.live.match.analysis.basketball;

import com.velvera.live.R;
import com.velvera.live.match.analysis.football.MatchAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class AnalysisFragment$historyAdapter$2 extends Lambda<MatchAdapter> implements Function0<MatchAdapter> {
   public static final AnalysisFragment$historyAdapter$2 INSTANCE = new AnalysisFragment$historyAdapter$2();

   public AnalysisFragment$historyAdapter$2() {
      super(0);
   }

   @NotNull
   @Override
   public final MatchAdapter invoke() {
      return new MatchAdapter(R.layout.item_match_detail_basketball_analysis_match);
   }
}
