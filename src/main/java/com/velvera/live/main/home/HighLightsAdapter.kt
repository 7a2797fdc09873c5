/*
 * Shows lives picked out of recommendation data. Setting data rebuilds liveData, and the liveData
 * setter redraws every row. Row count and binding both read liveData by position. A click listener
 * registered once in init opens RoomActivity for the live at the clicked position.
 */
package com.velvera.live.main.home

import android.view.View
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getDimen
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.base.util.ImageLoadUtil
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.entity.Recommend
import com.velvera.live.room.RoomActivity

import kotlin.collections.getOrNull

class HighLightsAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    // Collects the lives of type 3 from every recommendation into liveData
    var data: List<Recommend>? = null
        set(value) {
            // Null recommendations, null inner lists and null lives are skipped. For example,
            // [type 3, type 1] and [null, type 3] yield two lives, kept in their original order.
            val temp = mutableListOf<Live>()
            value?.forEach {
                it?.list?.forEach forLive@ { live ->
                    if (live == null) return@forLive
                    if (live.liveType == 3) {
                        temp.add(live)
                    }
                }
            }
            // A null or empty value still assigns an empty list to liveData, which clears the
            // shown rows.
            field = value
            liveData = temp
        }
    /**
     * Can be assigned directly, bypassing the type filter in data. Every assignment redraws all
     * rows.
     */
    var liveData: List<Live>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // getOrNull passes null instead of throwing when the position is past the end of
                // liveData.
                RoomActivity.start(view.context, liveData?.getOrNull(position))
            }
        })
    }


    override fun getItemCount(): Int {
        // A null liveData counts as zero rows.
        return liveData?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        liveData?.getOrNull(position)?.let {
            holder.setOnClickListener()
            holder.getTextView(R.id.tvAnchor).text = it.nickName
            holder.getImageView(R.id.ivCover).load(it.cover)
            holder.getView(R.id.ivRecommend).visibility = if (it.recommend) View.VISIBLE else View.GONE
            // The anchor avatar row is shown only for a non-empty nickname. Otherwise gone removes
            // it from the layout.
            if (it.nickName!!.isNotEmpty()) {
                holder.getView(R.id.anchorView).visible()
                holder.getImageView(R.id.anchorHead).load(it.portrait)
                ImageLoadUtil.loadRoundImage(holder.getImageView(R.id.anchorHead), it.portrait, R.dimen.dp16.getDimen())
            } else {
                holder.getView(R.id.anchorView).gone()
            }
            // heat is turned into text with toString before display.
            holder.getTextView(R.id.tvStatus).text = it.heat.toString()
            holder.getTextView(R.id.tvName).text = it.title
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_home_live_highlights, this)
    }
}
