/*
 * Auto-advances a ViewPager2 that must hold a BannerAdapter, moving one page every 3 seconds and
 * wrapping back to the first page. bindBanner stores the pager, registers the page callback and
 * posts the first scroll. The callback cancels pending scrolls while the pager is moving and posts
 * a new one once it is idle again. unbind cancels all posts and drops the pager.
 */
package com.velvera.live.room

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2

object BannerManager {

    /**
     * All posts share this handler, so removeCallbacksAndMessages(null) cancels every pending
     * scroll at once.
     */
    internal val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var viewPager2: ViewPager2? = null
    const val SCROLL_DURATION = 3000L

    /**
     * Example with 3 items: from page 2, 2+1 >= 3 gives page 0; from page 0 it goes to page 1. The
     * runnable does not repost itself, so the next scroll is posted by the IDLE callback.
     */
    private val scroll by lazy {
        Runnable {
            viewPager2?.let { viewPager2 ->
                (viewPager2.adapter as BannerAdapter).let { adaper ->
                    viewPager2.setCurrentItem(
                        if ((viewPager2.currentItem + 1) >= adaper.data.size)
                            0
                        else viewPager2.currentItem + 1
                    )
                }
            }
        }
    }

    /**
     * Earlier posts are not removed, so each call adds another pending scroll.
     */
    internal fun startScroll() {
        handler.postDelayed(scroll, SCROLL_DURATION)
    }

    private val onPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    startScroll()
                } else {
                    handler.removeCallbacksAndMessages(null)
                }
            }
        }
    }

    fun bindBanner(viewPager2: ViewPager2) {
        this.viewPager2 = viewPager2
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
        startScroll()
    }

    /**
     * Posts are cancelled before the callback is removed, and the pager is then dropped, so a
     * scroll that was already queued finds a null pager.
     */
    fun unbind() {
        handler.removeCallbacksAndMessages(null)
        viewPager2?.unregisterOnPageChangeCallback(onPageChangeCallback)
        viewPager2 = null
    }

}
