/*
 * Builds the home page header: an auto-scrolling banner pager, a flipping news strip and a hot
 * match list, all inflated from one layout. Each constructor inflates the layout, attaches the
 * adapters and the match click handler, then sizes and configures the banner. Assigning viewModel
 * registers LiveData observers that push loaded data into the adapters, then starts a first load
 * through refresh. When a banner page is selected, its colour is posted over EventBus. Only when
 * the main and home tabs are both at index 0 is that colour also applied to the backdrop and
 * posted as the title colour. showThemeColor and showWhiteColor switch that backdrop between the
 * current banner colour and the default background.
 */
package com.velvera.live.main.home

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterViewFlipper
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ColorUtils
import com.tmall.ultraviewpager.UltraViewPager
import com.velvera.base.util.ScreenUtil
import com.velvera.base.util.color
import com.velvera.base.util.dimen
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.event.HomeColor
import com.velvera.live.event.HomeTitleColor

import org.greenrobot.eventbus.EventBus

/**
 * @Description 首页-headerView
 */
class HomeRecommendHeader : LinearLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.fragment_home_recommend_header, this)
        newsViewFlipper.adapter = newsAdapter
        rvMatch.adapter = hotRecommendAdapter
        // Looks up the tapped match by position. A missing entry or a null id does nothing;
        // otherwise the room opens with the match's type.
        hotRecommendAdapter.adapter.setOnItemClickListener { view, position ->
            hotRecommendAdapter.adapter.data?.getOrNull(position)?.let { match ->
                match.id?.let { GlobalViewModel.jumpToRoom(view.context, it, match.type) }
            }

        }
        // Views below are looked up lazily on first access, so initBanner and every other view use
        // must come after the inflate call.
        initBanner()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflate(context, R.layout.fragment_home_recommend_header, this)
        newsViewFlipper.adapter = newsAdapter
        rvMatch.adapter = hotRecommendAdapter
        hotRecommendAdapter.adapter.setOnItemClickListener { view, position ->
            hotRecommendAdapter.adapter.data?.getOrNull(position)?.let { match ->
                match.id?.let { GlobalViewModel.jumpToRoom(view.context, it, match.type) }
            }
        }
        initBanner()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int) : super(
        context,
        attributeSet,
        defStyleInt
    ) {
        inflate(context, R.layout.fragment_home_recommend_header, this)
        newsViewFlipper.adapter = newsAdapter
        rvMatch.adapter = hotRecommendAdapter
        hotRecommendAdapter.adapter.setOnItemClickListener { view, position ->
            hotRecommendAdapter.adapter.data?.getOrNull(position)?.let { match ->
                match.id?.let { GlobalViewModel.jumpToRoom(view.context, it, match.type) }
            }
        }
        initBanner()
    }

    private val vpBanner by lazy { findViewById<UltraViewPager>(R.id.vpBanner) }
    private val rvMatch by lazy { findViewById<RecyclerView>(R.id.rvMatch) }

    private val newsViewFlipper by lazy { findViewById<AdapterViewFlipper>(R.id.newsViewFlipper) }
    private val lvFlipper by lazy { findViewById<View>(R.id.lvFlipper) }
    private val tvBannerBack by lazy { findViewById<LinearLayout>(R.id.tvBannerBack) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val newsAdapter by lazy { NewsAdapter() }
    internal val hotRecommendAdapter by lazy { HotRecommendAdapter() }
    private val bannerAdapter by lazy { BannerAdapter() }

    /**
     * Every assignment, null included, runs addListener, which adds observers again and reloads
     * the data.
     */
    var viewModel: HomeRecommendViewModel? = null
        set(value) {
            field = value
            addListener()
        }

    private var colorAnimator: ObjectAnimator? = null

    private fun addListener() {
        // The view's context must be a LifecycleOwner, or this cast throws. Observers stop with
        // that owner's lifecycle.
        GlobalViewModel.banners.observe(context as LifecycleOwner, Observer {
            bannerAdapter.data = it
            vpBanner.refresh()
            // The pager stays hidden while the banner list is null or empty. It is shown again as
            // soon as data arrives.
            if (it.isNullOrEmpty()) {
                vpBanner.gone()
            } else {
                vpBanner.visible()
            }
        })
        // When the showMatch string resource is not exactly "true", no news or match observers are
        // registered, and both sections are hidden.
        if (context.getString(R.string.showMatch) == "true") {
            viewModel?.news?.observe(context as LifecycleOwner, Observer {
                // A non-empty list shows the strip and starts flipping; an empty list hides it.
                if (it?.size!! > 0) {
                    lvFlipper.visible()
                    newsAdapter.data = it
                    newsViewFlipper.startFlipping()
                } else {
                    lvFlipper.gone()
                }
            })
            viewModel?.hotMatch?.observe(context as LifecycleOwner, Observer {
                hotRecommendAdapter.adapter.data = it
                hotRecommendAdapter.finishLoadMore(false)
            })
        } else {
            lvFlipper.gone()
            rvMatch.gone()
        }
        // Runs after the observers are registered, so the first results reach them.
        refresh()
    }

    private fun initBanner() {
        val layoutParams = vpBanner.layoutParams
        // Height is 45% of the screen width minus the dp20 margin. For example, a 1080 px screen
        // with dp20 at 60 px gives (1080 - 60) × 0.45 = 459 px.
        layoutParams.height = ((ScreenUtil.getScreenWidth(context) - R.dimen.dp20.dimen) * 0.45).toInt()
        vpBanner.layoutParams = layoutParams
        vpBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        vpBanner.adapter = bannerAdapter
        // The indicator must exist before it is configured and built below.
        vpBanner.initIndicator()
        // 设置指示器
        vpBanner.indicator!!.setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(R.color.colorPrimary.color)
            .setNormalColor(R.color._DFDFDF.color)
            .setRadius(R.dimen.dp3.dimen)

        vpBanner.indicator!!.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        vpBanner.indicator!!.setMargin(0, 0, 0, R.dimen.dp10.dimen)
        // 生成指示器
        vpBanner.indicator!!.build()
        vpBanner.setInfiniteLoop(true)
        // Pages advance every 5000 ms and wrap around because of the infinite loop.
        vpBanner.setAutoScroll(5000)
        // Hidden until the banner observer receives a non-empty list.
        vpBanner.gone()
        setHeadLayout()
    }

    private fun setHeadLayout() {
        // 滑动banner后动态改变view
        vpBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Selecting a page always posts HomeColor when data exists, even when the backdrop is
            // left unchanged.
            override fun onPageSelected(p0: Int) {
                if (bannerAdapter.data?.size!! > 0) {
                    // 无限循环时页码需对数据数量取余
                    val position = p0 % bannerAdapter.data?.size!!
                    bannerAdapter.data?.get(position)?.let {
                        EventBus.getDefault().post(HomeColor(it.color))
                        val tab = GlobalViewModel.homeTab.value
                        // 当处于展示banner状态下 改变背景颜色
                        if (tab == null || tab != 0 || GlobalViewModel.mainTab.value != 0 || it.color.isNullOrEmpty()) {
                            // Leaves onPageSelected without tinting when not on the first main and
                            // home tab, or when the banner has no colour. Color.parseColor throws
                            // on a colour string it cannot parse.
                            return
                        }
                        var color = Color.parseColor(it.color)
                        tvBannerBack.setBackgroundColor(color)
                        EventBus.getDefault().post(HomeTitleColor(color))
                    }
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }
        })
    }

    /**
     * 改变view背景颜色
     * @param view
     */
    fun changToColor(view: View, toValue: Int) {
        // If the background is not a ColorDrawable, the animation starts from 0, which is
        // transparent.
        var fromValue = 0
        // 获取View的背景色
        val viewBackground: Drawable = view.background
        if (viewBackground is ColorDrawable) {
            fromValue = viewBackground.color
        }
        // Kept in a field so that showWhiteColor can cancel it. The animation calls the view's
        // backgroundColor setter through ArgbEvaluator for 1000 ms.
        colorAnimator =
            ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(), fromValue, toValue)
        colorAnimator?.duration = 1000
        colorAnimator?.start()
    }

    fun refresh() {
        // Banners are loaded even when viewModel is null. News and hot matches are loaded only
        // through a set viewModel.
        GlobalViewModel.getBanner()
        viewModel?.getNews()
        refreshMatch()
    }

    fun refreshMatch() {
        viewModel?.getHotMatch()
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * Uses the pager's current item as a direct index into the banner data. Does nothing when the
     * data is null or that banner has no colour.
     */
    fun showThemeColor() {
        bannerAdapter.data?.let {
            val banner = it[vpBanner.currentItem]
            banner?.takeIf { b -> !b.color.isNullOrEmpty() }?.let {
                val parseColor = Color.parseColor(it.color)
                EventBus.getDefault().post(HomeTitleColor(parseColor))
                tvBannerBack.setBackgroundColor(parseColor)
            }
        }
    }

    fun showWhiteColor() {
        // Cancelling first stops a running colour animation from overwriting the reset below.
        colorAnimator?.cancel()
        tvBannerBack.setBackgroundColor(ColorUtils.getColor(R.color.backgroundColor))
        EventBus.getDefault().post(HomeTitleColor(ColorUtils.getColor(R.color.backgroundColor)))
    }
}
