/*
 * Supplies the header's LinearLayout with id tvBannerBack on each invoke, looking it up through
 * findViewById on the given HomeRecommendHeader.
 */
package com.velvera.live.main.home

import android.widget.LinearLayout
import com.velvera.live.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeRecommendHeaderTvBannerBackClosure2(private val header: HomeRecommendHeader) : Lambda<LinearLayout>(0), Function0<LinearLayout> {
    override fun invoke(): LinearLayout {
        return header.findViewById(R.id.tvBannerBack)
    }
}
