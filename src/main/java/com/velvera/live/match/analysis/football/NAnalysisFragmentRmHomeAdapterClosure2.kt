/*
 * Returns a newly constructed AnalysisRMAdapter on every call, never a cached instance.
 */
package com.velvera.live.match.analysis.football

object NAnalysisFragmentRmHomeAdapterClosure2 : Function0<AnalysisRMAdapter> {
    override fun invoke(): AnalysisRMAdapter {
        return AnalysisRMAdapter()
    }
}
