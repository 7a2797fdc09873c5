/*
 * Shows live and playback entries in one list, with BaseHeaderAdapter wrapped around the nested
 * Adapter that holds the rows. Assigning either source list merges both into data, and data's
 * setter calls onDataChanged. Binding fills in the cover, anchor, title, match and heat, plus a
 * label chosen by liveType. A tap opens RoomActivity with the entry at that position.
 */
package com.velvera.live.main.home

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseAdapter.OnItemClickListener
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.loadRound
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

class RecommendAdapter : BaseHeaderAdapter<RecommendAdapter.Adapter>(Adapter()) {

    /**
     * No header layout id is given, and bindHeader below binds nothing.
     */
    override fun getHeaderLayout(): Int {
        return 0
    }

    override fun bindHeader(holder: BaseViewHolder) {
    }

    class Adapter : BaseAdapter<BaseViewHolder>() {
        /** 首页直播 **/
        var recommList: List<Live>? = null
            set(value) {
                // Rebuilds data right after storing the list, so the merge sees the new value.
                field = value
                catList()
            }
        /**回播 */
        var playbackList: List<Live>? = null
            set(value) {
                // Assigning the playback list triggers the same merge, so the order in which the
                // two lists are set does not change the final rows.
                field = value
                catList()
            }
        /**当前显示 */
        var data: List<Live>? = null
            set(value) {
                field = value
                onDataChanged()
            }

        /**
         * Builds a new list with the recommList entries first and the playbackList entries after
         * them, skipping nulls. Example: 3 live and 2 playback items give 5 rows, with positions
         * 0-2 live and 3-4 playback; a null list adds nothing.
         */
        private fun catList() {
            // The assignment goes through the data setter, so each rebuild fires onDataChanged
            // once, and a value set directly on data is replaced on the next rebuild.
            data = ArrayList<Live>().apply {
                recommList?.forEach {
                    if (it != null) {
                        add(it)
                    }
                }
                playbackList?.forEach {
                    if (it != null) {
                        add(it)
                    }
                }
            }
        }

        init {
            onItemClickListener = object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Uses the merged list, so playback rows open RoomActivity as well.
                    RoomActivity.start(view.context, data?.getOrNull(position))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return run { parent.newBaseViewHolder(viewType, this) }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Nothing is bound when data is null or the position is out of range.
            data?.getOrNull(position)?.apply {
                holder.setOnClickListener()
                holder.getImageView(R.id.ivCover)?.loadRound(cover)
                // A null or empty nickName hides tvAnchor, because the elvis is applied before the
                // > comparison.
                if (nickName?.count() ?: 0 > 0) {
                    holder.getTextView(R.id.tvAnchor)?.visible()
                    holder.getTextView(R.id.tvAnchor)?.text = nickName
                } else {
                    holder.getTextView(R.id.tvAnchor)?.gone()
                }
                holder.getTextView(R.id.tvName)?.text = title
                holder.getTextView(R.id.tvMatch)?.text = short_name_zh
                holder.getTextView(R.id.tvHot)?.text = heat.toString()
                val imgGif = holder.getImageView(R.id.imgGif)
                // Types 1, 2 and 4 set a label and an asset GIF; any other liveType sets only the
                // highLive label.
                if (liveType == 1) {
                    holder.getTextView(R.id.tvMovie)?.text = getString(R.string.anchorSpeak)
                    Glide.with(imgGif)
                        .asGif()
                        .load("file:///android_asset/live_zb.gif")
                        .into(imgGif)
                } else if (liveType == 2) {
                    holder.getTextView(R.id.tvMovie)?.text = getString(R.string.xcys)
                    Glide.with(imgGif)
                        .asGif()
                        .load("file:///android_asset/live_qy.gif")
                        .into(imgGif)
                } else if (liveType == 4) {
                    /*回播*/
                    holder.getTextView(R.id.tvMovie)?.text = getString(R.string.moviePlayBack)
                    Glide.with(imgGif)
                        .asGif()
                        .load("file:///android_asset/live_pb.gif")
                        .into(imgGif)
                } else {
                    holder.getTextView(R.id.tvMovie)?.text = getString(R.string.highLive)
                }
            }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            // The layout id doubles as the view type handed to newBaseViewHolder.
            return R.layout.item_home_live_right
        }
    }
}
