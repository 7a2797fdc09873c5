/*
 * Shows one ball circle post as a header above a scrolling list of its discussion entries.
 * BallCircleDetailAdapter fills the header, and its nested Adapter binds one row per
 * BallCircleDiscuss. bindHeader captures the header views and context, and both it and the
 * ballCircle setter call updateBallHeader. The setter dereferences those views with !!, so a
 * non-null post needs the header bound first. showDiscuss controls whether the discussion section
 * and the empty layout appear.
 */
package com.velvera.live.main.home.ballcircle

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrenor.lib.activity.PhotoPagerActivity
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.App
import com.velvera.base.util.ScreenUtil
import com.velvera.base.util.getDimen
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.BallCircle
import com.velvera.live.entity.BallCircleDiscuss
import com.velvera.live.widget.AdjustImageView

class BallCircleDetailAdapter : BaseHeaderAdapter<BallCircleDetailAdapter.Adapter>(Adapter()) {

    /**
     * Read only by updateBallHeader and getEmptyLayout, so changing it takes effect at the next
     * header update or layout query.
     */
    var showDiscuss:Boolean = true

    /**
     * Assigning re-renders the header at once; assigning null keeps the old header text but still
     * applies showDiscuss.
     */
    var ballCircle: BallCircle? = null
        set(value) {
            field = value
            updateBallHeader()
        }

    /**
     * Header views stay null until bindHeader captures them from the header holder.
     */
    var imgHead: ImageView? = null
    var tvTitle: TextView? = null
    var tvName: TextView? = null
    var tvTime: TextView? = null
    var tvContent: TextView? = null
    var imgList: LinearLayout? = null
    var discussLayout:LinearLayout? = null
    /**
     * Context of the header holder, used to build image views and to measure the screen width.
     */
    var mCtx:Context?=null

    private fun updateBallHeader() {
        if (ballCircle != null) {
            tvTitle!!.setText(ballCircle!!.title)
            tvName!!.setText(ballCircle!!.name)
            imgHead!!.loadRound(ballCircle!!.cover,R.mipmap.default_head, R.dimen.dp15.getDimen())
            // The publishment string is appended directly after the time, with no separator.
            tvTime!!.setText("${ballCircle!!.time}${R.string.publishment.getString()}")
            tvContent!!.setText(App.applyLetterSpacing(ballCircle!!.content,8), TextView.BufferType.SPANNABLE)
            // Clearing first keeps repeated updates from stacking a previous render's images.
            imgList!!.removeAllViews()
            ballCircle!!.imgs.forEachIndexed { index, s ->
                var imgView = AdjustImageView(mCtx)
                // Width is capped at the screen width, and adjustViewBounds keeps each image's
                // aspect ratio within that cap.
                imgView.maxWidth = ScreenUtil.getScreenWidth(mCtx)
                imgView.adjustViewBounds = true
                imgView.scaleType = ImageView.ScaleType.CENTER_CROP
                var padding = R.dimen.dp12.getDimen()
                // Left, top and right padding only; the bottom stays 0.
                imgView.setPadding(padding, padding, padding, 0)
                imgView.loadImage(s)
                // Opens the pager on the full image list at this image's index; tapping the third
                // image passes 2. ballCircle is read at click time.
                imgView.setOnClickListener {
                    PhotoPagerActivity.start(ballCircle!!.imgs, index)
                }
                imgList!!.addView(imgView)
            }
        }
        // Runs even when ballCircle is null; the safe call covers an unbound header.
        if(showDiscuss){
            discussLayout?.visible()
        }else{
            discussLayout?.gone()
        }
    }

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
        if (holder != null) {
            tvTitle = holder.getTextView(R.id.tvTitle)
            tvName = holder.getTextView(R.id.tvName)
            tvTime = holder.getTextView(R.id.tvTime)
            tvContent = holder.getTextView(R.id.tvContent)
            // These casts require both ids to be LinearLayouts in the header layout.
            imgList = holder.getView(R.id.imgList) as LinearLayout
            imgHead = holder.getImageView(R.id.imgHead)
            discussLayout = holder.getView(R.id.discussLayout) as LinearLayout
            mCtx = holder.context
            updateBallHeader()
        }
    }

    override fun getHeaderLayout(): Int {
        return R.layout.activity_ballcircle_detail_header
    }

    override fun getEmptyLayout(): Int {
        // Returns 0 instead of the empty layout when discussion is hidden.
        return if (showDiscuss) R.layout.activity_ballcircle_detail_empty else 0
    }

    override fun getFooterLayout(): Int {
        return R.layout.activity_ballcircle_detail_footer
    }

    class Adapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
        /**
         * The list is held by reference; assigning refreshes every row, but later edits to the
         * same list show only after another assignment or onItemDataChanged.
         */
        var data: MutableList<BallCircleDiscuss>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return parent.newBaseViewHolder(R.layout.item_ball_circle_discuss, this)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // getOrNull leaves the row unbound when data is null or the position is out of range.
            var item = data?.getOrNull(position)
            if (item != null) {
                holder.setOnClickListener()
                holder.getImageView(R.id.imgHead).loadRound(item.head,0,R.dimen.dp15.getDimen())
                holder.getTextView(R.id.tvName).text = (item.name)
                holder.getTextView(R.id.tvTime).text = (item.time)
                holder.getTextView(R.id.tvContent).text = (item.content)
                // The reply card shows only for a positive count; a count of 3 shows "3" followed
                // by the awserNum string.
                if (item.comment_num > 0) {
                    holder.getView(R.id.cardDiscuss).visible()
                    holder.getTextView(R.id.tvNumDiscuss).text =  "${item.comment_num}${R.string.awserNum.getString()}"
                } else {
                    holder.getView(R.id.cardDiscuss).gone()
                }
                holder.getImageView(R.id.imgZan)
                    .setImageResource(if (item.is_zan() == 1) R.mipmap.dianzan2 else R.mipmap.dianzan1)
                holder.getTextView(R.id.tvNum).text =  item.zan.toString()
                // The like icon's clicks go to the OnItemChildClickListener set by the owning
                // screen.
                holder.addOnChildClickListener(R.id.imgZan)
            }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        /**
         * Copies the like count and state into the entry at position, then refreshes that row. The
         * copy changes nothing when discuss is that same entry, but the refresh is still needed.
         */
        fun updateDiscuss(discuss: BallCircleDiscuss, position: Int) {
            data?.get(position)?.zan = (discuss.zan)
            data?.get(position)?.set_zan(discuss.is_zan())
            onItemDataChanged(position)
        }
    }
}
