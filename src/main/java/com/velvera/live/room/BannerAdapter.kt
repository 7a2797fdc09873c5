/*
 * RecyclerView adapter for a banner that shows either one RoomInfo entry or a run of Live entries,
 * all kept in one untyped list. setRoomInfo replaces the whole list with a single RoomInfo, while
 * setLive appends Live entries to whatever the list already holds. The view type is the item's
 * layout resource id, which onCreateViewHolder passes on to newBaseViewHolder. Clicks open
 * RoomActivity only for Live items.
 */
package com.velvera.live.room

import android.view.View
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.widget.RoundRectLayout
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.entity.RoomInfo

class BannerAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Typed Any so it can hold both kinds; an item that is neither gets the recommend layout but
     * has nothing bound to it.
     */
    val data: ArrayList<Any> by lazy { arrayListOf() }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // getOrNull skips positions that no longer exist, and any item that is not a Live
                // does nothing.
                data.getOrNull(position)?.let { live ->
                    if (live is Live) {
                        RoomActivity.start(view.context, live)
                    }
                }
            }

        })
    }

    override fun getItemCount() = data.size

    /**
     * Returns a layout id rather than a small index, so onCreateViewHolder can use viewType
     * directly as the layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if(data[position] is RoomInfo){
            R.layout.item_anchor_offline
        }else{
            R.layout.item_anchor_offline_recommend
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data.getOrNull(position)?.let { item ->
            if (item is RoomInfo) {
                holder.getImageView(R.id.ivPortrait).load(item.portrait)
            } else if (item is Live) {
                // Only Live rows call this; the RoomInfo row shows just the portrait.
                holder.setOnClickListener()
                holder.getImageView(R.id.ivBanner).load(item.cover)
                // A living room gets the living text with the green status color; any other room
                // gets the rest text with the grey one.
                if (item.living()) {
                    holder.getTextView(R.id.tvStatus).setText(R.string.living)
                    (holder.getView(R.id.statusView) as RoundRectLayout).setColor(getColor(R.color._8CF63E))
                } else {
                    holder.getTextView(R.id.tvStatus).setText(R.string.rest)
                    (holder.getView(R.id.statusView) as RoundRectLayout).setColor(getColor(R.color._CCCCCC))
                }
                holder.getTextView(R.id.tvName).text = item.title
                holder.getTextView(R.id.tvWatching).text = item.heat.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, viewType, this)
    }

    /**
     * Appends without clearing: after setRoomInfo(r) and then setLive([a, b]), data is [r, a, b].
     * A null list leaves data unchanged and sends no notify.
     */
    fun setLive(list: List<Live>?) {
        list?.let {
            data.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun setRoomInfo(roomInfo: RoomInfo) {
        // Clearing before adding leaves exactly one item, so index 0 is the whole list.
        this.data.clear()
        data.add(0, roomInfo)
        notifyDataSetChanged()
    }

}
