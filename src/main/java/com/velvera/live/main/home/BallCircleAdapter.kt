/*
 * Drives a home list of circle posts shown under a header that holds a paged banner with dot
 * indicators and a hot-topic strip. BallCircleAdapter wraps the inner Adapter as the list body.
 * bindHeader looks up the header views and wires banner paging, dot taps and hot-item taps, so it
 * must run before setBannerData and setHotData can reach those views. Banner and hot data arrive
 * separately, and each section hides only when both the incoming data and the data it already
 * shows are empty. The inner Adapter renders each post and reports like and comment taps as child
 * clicks.
 */
package com.velvera.live.main.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.base.widget.DotListener
import com.velvera.base.widget.DotsView
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.BallBanner
import com.velvera.live.entity.BallCircle
import com.velvera.live.main.home.ballcircle.BallCircleDetail
import com.velvera.live.widget.BallHot
import com.velvera.live.widget.BallHotLayout

/**
 * 圈子列表的adapter
 */
class BallCircleAdapter : BaseHeaderAdapter<BallCircleAdapter.Adapter>(Adapter()) {

    /**
     * Stays null until bindHeader runs.
     */
    var ballBanner: ViewPager2? = null
    var ballDotsLayout: DotsView? = null
    var ballHotLayout: BallHotLayout? = null

    /**
     * 顶部banner
     */
    private val ballBannerAdapter by lazy {
        BallCircleBannerAdapter()
    }
    /**
     * Each non-empty batch passed to setHotData is appended and nothing here clears it, so it only
     * records whether any hot data has been seen.
     */
    var hotList = mutableListOf<BallHot>()
    var bannerLayout: View? = null
    var hotLayout: View? = null

    override fun bindHeader(holder: BaseViewHolder?) {
        if (holder == null) return
        // The casts use plain as, so a missing view id throws here.
        ballBanner = holder.getView(R.id.ballBanner) as ViewPager2
        ballDotsLayout = holder.getView(R.id.ballDotsLayout) as DotsView
        bannerLayout = holder.getView(R.id.bannerLayout)
        hotLayout = holder.getView(R.id.hotLayout)
        ballHotLayout = holder.getView(R.id.ballHotLayout) as BallHotLayout

        if (ballBanner != null) {
            ballBanner!!.adapter = ballBannerAdapter
            // A dot tap jumps straight to that page without animation.
            ballDotsLayout!!.setDotListener(object : DotListener {
                override fun onDot(position: Int) {
                    ballBanner!!.setCurrentItem(position, false)
                }
            })
            ballBanner!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The modulo maps the page position back onto the real banner count, e.g.
                    // position 7 with 3 banners selects dot 1. With no banner data the callback
                    // returns without selecting a dot.
                    val size = ballBannerAdapter.data?.size ?: return
                    ballDotsLayout!!.select(position % size)
                }
            })
        }
        ballHotLayout!!.setOnItemListener(object : BallHotLayout.OnItemClickListener {
            override fun onClickItem(view: View, hot: BallHot) {
                BallCircleDetail.start(view.context, hot.bid)
            }
        })
    }

    override fun getHeaderLayout(): Int {
        return R.layout.fragment_home_ball_circle_header
    }

    fun setBannerData(data: List<BallBanner>?) {
        if (data == null) {
            // Null data hides the banner only when nothing was shown before; otherwise the
            // previous banner stays.
            if (ballBannerAdapter.data == null || ballBannerAdapter.data.isNullOrEmpty()) {
                bannerLayout.gone()
                return
            }
        }
        data ?: return
        // An empty list leaves the banner as it was, neither hiding nor clearing it.
        if (data.isNullOrEmpty()) return
        bannerLayout.visible()
        ballBannerAdapter.setData(data)
        // The dot count follows the new list and the first dot is selected, but the pager's own
        // page is not reset here.
        ballDotsLayout?.setDots(data.size)
        ballDotsLayout?.select(0)
    }

    fun setHotData(data: List<BallHot>?) {
        // The section hides only if both the incoming data and earlier batches are empty; for
        // example, an empty list after a prior batch keeps the old strip visible.
        if (data.isNullOrEmpty() && hotList.isNullOrEmpty()) {
            hotLayout.gone()
            return
        }
        if (data.isNullOrEmpty()) return
        hotLayout.visible()
        hotList.addAll(data)
        // Only the new batch goes to the layout, while hotList keeps every batch.
        ballHotLayout?.setData(data, getColor(R.color._919191), 10)
    }

    class Adapter : BaseAdapter<BaseViewHolder>() {
        /**
         * Assigning a new list refreshes the whole list through onDataChanged; changing items
         * inside the list does not.
         */
        var data: List<BallCircle>? = null
            set(value) {
                field = value
                onDataChanged()
            }
        /**
         * Used as both the width and the height of each thumbnail, and stays 0 unless set from
         * outside.
         */
        var imgWidth: Int = 0

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return parent.newBaseViewHolder(R.layout.item_ball_circle, this)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val data = data ?: return
            // A position outside the list binds nothing and leaves the recycled view as it was.
            data.getOrNull(position) ?: return

            holder.setOnClickListener()
            // 封面
            holder.getImageView(R.id.imgGood)
                .loadRound(data[position].cover, 0, getDimen(R.dimen.dp15))
            // 标题
            holder.getTextView(R.id.tvName).text = data[position].name
            holder.getTextView(R.id.ivTitle).text = data[position].title

            // 点赞
            holder.getTextView(R.id.tvLikes).text = "${data[position].likes}"
            // 发布时间
            holder.getTextView(R.id.tvTime).text = data[position].time
            // 评论
            holder.getTextView(R.id.tvShare).text = "${data[position].comment_num}"
            // 话题标签
            holder.getTextView(R.id.tvTimePub).text = "${data[position].tag}"

            val imgViews = mutableListOf<ImageView>()
            imgViews.add(holder.getImageView(R.id.img1))
            imgViews.add(holder.getImageView(R.id.img2))
            imgViews.add(holder.getImageView(R.id.img3))
            // Hiding all three first clears thumbnails left over in a recycled row. At most three
            // images are shown and any extra ones are ignored.
            imgViews.forEach { it.invisible() }
            // 图片列表
            data[position].imgs.forEachIndexed { index, s ->
                if (index < imgViews.size) {
                    imgViews[index].visible()
                    imgViews[index].load(s)
                    val layoutParams = imgViews[index].layoutParams
                    layoutParams.width = imgWidth
                    layoutParams.height = imgWidth
                    imgViews[index].layoutParams = layoutParams
                }
            }
            // Lays the grid out again after the thumbnail sizes change.
            holder.getView(R.id.gridView).requestLayout()
            // 点赞
            val imgLike: ImageView = holder.getImageView(R.id.imgLike)
            // An is_zan of 1 shows the liked icon; any other value shows the unliked one.
            imgLike.setImageResource(if (data[position].is_zan == 1) R.mipmap.dianzan2 else R.mipmap.dianzan1)
            // 圈子评论开关
            val it = GlobalViewModel.serverConfig.value
            // If no server config has loaded yet, the comment layout keeps whatever visibility the
            // recycled view had.
            if (it != null) {
                if (it.ball_news_comment == 1) {
                    holder.getView(R.id.commentLayout).visible()
                } else {
                    holder.getView(R.id.commentLayout).gone()
                }
            }
            // Taps on the like icon and the comment count go to the adapter's child click
            // listener.
            holder.addOnChildClickListener(R.id.imgLike)
            holder.addOnChildClickListener(R.id.tvShare)
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        /**
         * Writes likes and is_zan into the held item and refreshes only that row. It does nothing
         * when data is null, and an out-of-range position throws.
         */
        fun updateBall(position: Int, likes: Int, islike: Int) {
            data?.let {
                data?.get(position)?.likes = likes
                data?.get(position)?.is_zan = islike
                onItemDataChanged(position)
            }
        }
    }
}
