/*
 * Returns the header's tvTitle TextView each time it is invoked, found through findViewById on the
 * HomeRecommendHeader passed in.
 */
package com.velvera.live.main.home

import android.widget.TextView
import com.velvera.live.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeRecommendHeaderTvTitleClosure2(private val header: HomeRecommendHeader) : Lambda<TextView>(0), Function0<TextView> {
    override fun invoke(): TextView {
        return header.findViewById(R.id.tvTitle)
    }
}
