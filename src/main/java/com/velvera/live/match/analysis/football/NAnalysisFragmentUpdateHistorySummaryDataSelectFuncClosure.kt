/*
 * Toggles an expandable section: when selected, the TextView shows a down arrow and gp is made
 * visible; otherwise, it shows an up arrow and gp is hidden.
 */
package com.velvera.live.match.analysis.football

import android.view.View
import android.widget.TextView
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R

object NAnalysisFragmentUpdateHistorySummaryDataSelectFuncClosure :
    Function3<TextView, Boolean, View, Unit> {
    override fun invoke(tv: TextView, isSelect: Boolean, gp: View) {
        // Passing 0 for start, top and bottom clears those drawables, leaving only the end arrow.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (isSelect) R.mipmap.icon_arrow_down else R.mipmap.icon_arrow_top, 0)
        if (isSelect) {
            gp.visible()
        } else {
            gp.gone()
        }
    }

}
