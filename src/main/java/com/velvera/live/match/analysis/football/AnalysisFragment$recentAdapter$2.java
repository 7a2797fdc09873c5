/*
 * Stateless lazy factory for the fragment's recent-match list; each invoke builds a new
 * MatchAdapter from the constructor arguments 0, 1 and null.
 */
package com.velvera.live.match.analysis.football;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnalysisFragment$recentAdapter$2 extends Lambda<MatchAdapter> implements Function0<MatchAdapter> {
    /**
     * One shared instance is enough because the factory holds no state.
     */
    public static final AnalysisFragment$recentAdapter$2 INSTANCE = new AnalysisFragment$recentAdapter$2();

    public AnalysisFragment$recentAdapter$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final MatchAdapter invoke() {
        return new MatchAdapter(0, 1, null);
    }
}
