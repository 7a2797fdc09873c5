/*
 * Returns a newly constructed AnalysisBqcAdapter on every call, never a cached instance.
 */
package com.velvera.live.match.analysis.football

object NAnalysisFragmentBqcAdapterClosure2 : Function0<AnalysisBqcAdapter> {
    override fun invoke(): AnalysisBqcAdapter {
        return AnalysisBqcAdapter()
    }
}
