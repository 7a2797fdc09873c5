/*
 * Hosts a two-page screen where a TabLayout and a ViewPager stay in step: picking a tab moves the
 * pager, and a page change selects the matching tab. Each tab has a custom view with two copies of
 * its label, a 14sp one for the unselected state and a 17sp one for the selected state, and the
 * select and unselect callbacks swap which copy is shown. start() passes the first tab's position
 * through the "index" argument. Inside HomeActivity the back button is hidden; in any other
 * activity, the container's title bar is hidden and back finishes the activity.
 */
package com.velvera.live.main.subscribe

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvera.base.activity.FragmentContainerActivity
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.getColor
import com.velvera.base.util.gone
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.entity.ViewPagerFragment
import com.velvera.live.main.HomeActivity
import com.velvera.live.main.subscribe.anchor.AnchorFragment

class SubscribeFragment : BaseFragment<DefaultViewModel>(),
    TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener,
    ViewPagerFragment {

    companion object {

        /**
         * index is the tab position to open on; a value with no matching tab leaves the default
         * tab selected.
         */
        fun start(context: Context, index: Int = 0) {
            val bundle = Bundle()
            bundle.putInt("index", index)
            FragmentContainerActivity.showFragment(
                context,
                SubscribeFragment::class.java,
                bundle,
                null
            )
        }

    }

    private val index by lazy {
        // Falls back to 0 when the fragment has no arguments bundle.
        arguments?.getInt("index") ?: 0
    }

    private val adapter by lazy {
        SubscribeFragmentAdapter(childFragmentManager)
    }

    private fun newTab(text: String): TabLayout.Tab {
        // Both labels get the same text so that switching which one is visible does not change the
        // tab's content.
        val item = requireView().findViewById<TabLayout>(R.id.tabLayout).inflate(R.layout.item_scale_tab)
        item.findViewById<TextView>(R.id.tvName).apply {
            this.text = text
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(getColor(R.color._0D0D0D))
        }
        item.findViewById<TextView>(R.id.tvNameSelected).apply {
            this.text = text
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(getColor(R.color._0D0D0D))
        }
        return requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().apply { customView = item }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_subscribe
    }

    override fun getViewPager(): ViewPager {
        return requireView().findViewById(R.id.viewPager)
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // The ImageView casts assume the layout's buttonBack is an ImageView.
        if (activity != null) {
            if (activity is HomeActivity) {
                requireView().findViewById<ImageView>(R.id.buttonBack).gone()
            } else {
                (activity as? FragmentContainerActivity)?.hideTitleBar()
                requireView().findViewById<ImageView>(R.id.buttonBack).setOnClickListener {
                    activity?.finish()
                }
            }
        }

        // The listener is registered before the tabs are added, so TabLayout's automatic selection
        // of the first added tab reaches onTabSelected and shows the large label. With no adapter
        // set yet, that early setCurrentItem has no effect.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(this)
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(newTab("\u5173\u6ce8\u4e3b\u64ad"))
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(newTab("\u5173\u6ce8\u8054\u8d5b"))
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // Runs after the adapter is attached so that selecting the tab can move the pager. For
        // index 0 the tab is already selected, so only the empty reselect callback fires.
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)?.select()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // When a swipe changes the page, this selects the tab, which calls setCurrentItem on the
        // page that is already current. That call and the later reselect do nothing, so the two
        // listeners stop calling each other.
        val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)
        tab?.select()

        // Asks the new page's root view to lay out again. getOrNull and the nullable view skip
        // positions that have no fragment or no created view yet.
        adapter.fragments.getOrNull(position)?.view?.requestLayout()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // When the selected tab is the current page, the ViewPager ignores the call, so the two
        // listeners do not loop.
        tab?.let {
            val position = tab.position
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
            viewPager.setCurrentItem(position)
        }
        tab?.customView?.findViewById<TextView>(R.id.tvName)?.invisible()
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.visible()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tvName)?.visible()
        tab?.customView?.findViewById<TextView>(R.id.tvNameSelected)?.invisible()
    }


}
