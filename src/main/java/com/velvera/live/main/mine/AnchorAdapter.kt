/*
 * Binds a list of Live entries into rows that show a portrait, a nickname and a live indicator,
 * and opens the room of a tapped row. Setting data redraws the whole list. A click looks the row
 * up again by position in the current data, so a position past the end is ignored.
 */
package com.velvera.live.main.mine

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseAdapter.OnItemClickListener
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

/**
 * Whatever layout is passed must contain ivPortrait, tvName and living, because every bind looks
 * up those views.
 */
class AnchorAdapter(val layout: Int = R.layout.item_mine_anchor) : BaseAdapter<BaseViewHolder>() {
    var data: List<Live>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Nothing opens when the position has no entry or the entry has no roomId.
                data?.getOrNull(position)?.roomId?.run {
                    RoomActivity.start(view.context, this)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.run {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivPortrait).apply {
                load(this, portrait)
            }
            holder.getTextView(R.id.tvName).apply {
                text = nickName
            }
            holder.getImageView(R.id.living).apply {
                // this@run refers to the Live entry, not the ImageView from apply. INVISIBLE keeps
                // the indicator's layout space. The animation starts only when the drawable is an
                // AnimationDrawable.
                if (this@run.living()) {
                    visible(this)
                    (drawable as? AnimationDrawable)?.start()
                } else {
                    invisible(this)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(layout, this)
    }
}
