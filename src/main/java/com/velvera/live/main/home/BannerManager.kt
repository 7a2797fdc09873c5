/*
 * Auto-advances one bound ViewPager2 every SCROLL_DURATION milliseconds on the main thread.
 * bindBanner stores the pager, registers the page callback and posts the first step; each time the
 * pager settles idle, including after an automatic step, another step is posted, and any drag or
 * settling clears pending ones. unbind stops posting and drops the pager reference this singleton
 * would otherwise keep.
 */
package com.velvera.live.main.home

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2

object BannerManager {

    const val SCROLL_DURATION = 3000L
    private var viewPager2: ViewPager2? = null
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Takes the page count from whatever adapter the bound pager has.
     */
    private val scroll: Runnable by lazy {
        object : Runnable {
            override fun run() {
                viewPager2?.run {
                    val bannerAdapter = adapter
                    val size = bannerAdapter?.itemCount
                    var currentIndex = currentItem
                    size?.let {
                        currentIndex++
                        currentItem = if (currentIndex >= it) 0 else currentItem + 1
                    }
                }
            }
        }
    }
    private val onPageChangeCallback by lazy {

        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state != ViewPager2.SCROLL_STATE_IDLE) {
                    // Clears every message on the shared handler, including a pending scroll step.
                    handler.removeCallbacksAndMessages(null)
                } else {
                    startScroll()
                }
            }
        }
    }

    private fun startScroll() {
        // Does not clear earlier posts, so each call adds another pending step.
        handler.postDelayed(scroll, SCROLL_DURATION)
    }


    // 绑定ViewPager2与页面滚动同步
    fun bindBanner(viewPager2: ViewPager2) {
        this.viewPager2 = viewPager2
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
        startScroll()
    }

    fun unbind() {
        handler.removeCallbacksAndMessages(null)
        viewPager2?.unregisterOnPageChangeCallback(onPageChangeCallback)
        viewPager2 = null
    }
}
