/*
 * Stateless lazy factory that builds a new ScoreRankingAdapter each time it is invoked; the
 * fragment's lazy delegate calls it once, on first access.
 */
package com.velvera.live.match.analysis.football;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnalysisFragment$scoreRankingAdapter$2 extends Lambda<ScoreRankingAdapter> implements Function0<ScoreRankingAdapter> {
    /**
     * One shared instance is enough because the factory holds no state.
     */
    public static final AnalysisFragment$scoreRankingAdapter$2 INSTANCE = new AnalysisFragment$scoreRankingAdapter$2();

    public AnalysisFragment$scoreRankingAdapter$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ScoreRankingAdapter invoke() {
        return new ScoreRankingAdapter();
    }
}
