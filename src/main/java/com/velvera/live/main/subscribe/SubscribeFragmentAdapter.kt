package com.velvera.live.main.subscribe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvera.live.main.subscribe.anchor.AnchorFragment
import com.velvera.live.main.subscribe.match.MatchFragment

/**
 * Pages of SubscribeFragment: the followed anchors, then the subscribed leagues (page 1, the page
 * that a league row of the mine screen opens).
 */
class SubscribeFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Built once, so getItem always returns the same two instances. The order is fixed: anchors at
     * 0, leagues at 1.
     */
    val fragments: List<Fragment> by lazy { listOf<Fragment>(AnchorFragment(), MatchFragment()) }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
