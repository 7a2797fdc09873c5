/*
 * Returns the header's vpBanner UltraViewPager each time it is invoked, found through findViewById
 * on the HomeRecommendHeader passed in.
 */
package com.velvera.live.main.home

import com.tmall.ultraviewpager.UltraViewPager
import com.velvera.live.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeRecommendHeaderVpBannerClosure2(private val header: HomeRecommendHeader) : Lambda<UltraViewPager>(0), Function0<UltraViewPager> {
    override fun invoke(): UltraViewPager {
        return header.findViewById(R.id.vpBanner)
    }
}
