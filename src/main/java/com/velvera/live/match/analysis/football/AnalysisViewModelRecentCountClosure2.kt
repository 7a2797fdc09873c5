/*
 * Creates a new, empty MutableLiveData for an AnalysisCount on each call; it holds no value until
 * one is set.
 */
package com.velvera.live.match.analysis.football

import androidx.lifecycle.MutableLiveData
import com.velvera.live.entity.AnalysisCount

object AnalysisViewModelRecentCountClosure2 : Function0<MutableLiveData<AnalysisCount>> {
    override fun invoke(): MutableLiveData<AnalysisCount> {
        return MutableLiveData()
    }
}
