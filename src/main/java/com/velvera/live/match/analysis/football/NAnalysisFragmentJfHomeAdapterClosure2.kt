/*
 * Returns a newly constructed AnalysisJFAdapter on every call, never a cached instance.
 */
package com.velvera.live.match.analysis.football

object NAnalysisFragmentJfHomeAdapterClosure2 : Function0<AnalysisJFAdapter> {
    override fun invoke(): AnalysisJFAdapter {
        return AnalysisJFAdapter()
    }
}
