/*
 * Returns a newly constructed AnalysisVSAdapter on every call, never a cached instance.
 */
package com.velvera.live.match.analysis.football

object NAnalysisFragmentVsAdapterClosure2 : Function0<AnalysisVSAdapter> {
    override fun invoke(): AnalysisVSAdapter {
        return AnalysisVSAdapter()
    }
}
