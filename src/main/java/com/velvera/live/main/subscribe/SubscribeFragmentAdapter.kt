package com.velvera.live.main.subscribe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvera.live.main.subscribe.anchor.AnchorFragment

/**
 * Pages of SubscribeFragment: one page, the followed anchors.
 */
class SubscribeFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    val fragments: List<Fragment> by lazy { listOf<Fragment>(AnchorFragment()) }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
