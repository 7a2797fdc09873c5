/*
 * Pager adapter that inflates one banner page per entry in data, loads the banner's cover into its
 * image and calls the banner's jump on tap. Each page object is the inflated view itself, so
 * isViewFromObject compares by identity and destroyItem just removes that view.
 */
package com.velvera.live.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.entity.Banner

class BannerAdapter : PagerAdapter() {
    /**
     * Setting data does not notify the pager; while it is null the count is 0.
     */
    var data: List<Banner>? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = LayoutInflater.from(container.context).inflate(R.layout.item_home_recommend_banner, container, false)
        // A position past the end of data leaves the inflated page blank.
        data?.getOrNull(position)?.apply {
            holder.findViewById<ImageView>(R.id.ivBanner)
                    .run {
                        load(cover)
                        setOnClickListener {
                            jump(it.context)
                        }
                    }
        }

        container.addView(holder)
        return holder
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
