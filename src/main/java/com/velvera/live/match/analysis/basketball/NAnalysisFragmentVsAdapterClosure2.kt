/*
 * Supplies a new AnalysisVSAdapter each time it is invoked.
 */
package com.velvera.live.match.analysis.basketball

object NAnalysisFragmentVsAdapterClosure2 : () -> AnalysisVSAdapter {
    override fun invoke(): AnalysisVSAdapter {
        return AnalysisVSAdapter()
    }
}
