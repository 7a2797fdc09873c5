/*
 * Binds a list of Live entries into rows of the item_home_live_right layout and opens RoomActivity
 * for the tapped entry. Assigning data calls onDataChanged. Binding reads the entry at the
 * position and fills in the cover, anchor, title, match and heat, plus a liveType label with an
 * animated asset icon.
 */
package com.velvera.live.main.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseAdapter.OnItemClickListener
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

class LiveAdapter(data: List<Live>? = null) : BaseAdapter<BaseViewHolder>() {
    /**
     * Nullable; a null list shows no rows because getItemCount returns 0 for it.
     */
    var data = data
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Looks the entry up again at click time, so an out-of-range position passes null
                // to RoomActivity.start.
                RoomActivity.start(view.context, this@LiveAdapter.data?.getOrNull(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The viewType is the layout resource returned by getItemViewType, so every row inflates
        // item_home_live_right.
        return run { parent.newBaseViewHolder(viewType, this) }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Skips binding when data is null or the position is past its end.
        val d = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        holder.getImageView(R.id.ivCover)?.loadRound(d?.cover)
        // Elvis binds tighter than >, so a null or empty nickName counts as 0 and hides tvAnchor.
        if (d?.nickName?.count()?:0 > 0){
            holder?.getTextView(R.id.tvAnchor)?.visible()
            holder?.getTextView(R.id.tvAnchor)?.text = d?.nickName
        }else{
            holder?.getTextView(R.id.tvAnchor)?.gone()
        }
        holder.getTextView(R.id.tvName)?.text = d?.title
        holder.getTextView(R.id.tvMatch)?.text = d?.short_name_zh
        holder.getTextView(R.id.tvHot)?.text = d?.heat.toString()
        val imgGif = holder.getImageView(R.id.imgGif)
        // Only liveType 1, 2 and 4 set tvMovie and load a GIF; other values leave both as they
        // are.
        if (d?.liveType == 1) {
            holder?.getTextView(R.id.tvMovie)?.text = getString(R.string.anchorSpeak)
            Glide.with(imgGif)
                .asGif()
                .load("file:///android_asset/live_zb.gif")
                .into(imgGif)
        } else if (d?.liveType == 2) {
            holder?.getTextView(R.id.tvMovie)?.text = getString(R.string.xcys)
            Glide.with(imgGif)
                .asGif()
                .load("file:///android_asset/live_qy.gif")
                .into(imgGif)
        } else if (d?.liveType == 4) {
            holder?.getTextView(R.id.tvMovie)?.text = getString(R.string.moviePlayBack)
            Glide.with(imgGif)
                .asGif()
                .load("file:///android_asset/live_pb.gif")
                .into(imgGif)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_home_live_right
    }
}
