/*
 * Creates a new, empty MutableLiveData for AnalysisMatch lists on each call; it holds no value
 * until one is set.
 */
package com.velvera.live.match.analysis.football

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.AnalysisMatch

object AnalysisViewModelRecentClosure2 : Function0<MutableLiveData<List<AnalysisMatch>>> {
    override fun invoke(): MutableLiveData<List<AnalysisMatch>> {
        return MutableLiveData()
    }
}
