/*
 * Supplies a new AnalysisBqcAdapter each time it is invoked.
 */
package com.velvera.live.match.analysis.basketball

object NAnalysisFragmentBqcAdapterClosure2 : () -> AnalysisBqcAdapter {
    override fun invoke(): AnalysisBqcAdapter {
        return AnalysisBqcAdapter()
    }
}
