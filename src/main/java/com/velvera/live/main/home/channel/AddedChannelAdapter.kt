/*
 * Lists the leagues already added as channels, binding each one's logo, name and action icon;
 * setting edit switches drag reordering on or off and redraws every row so the remove icon follows
 * it.
 */
package com.velvera.live.main.home.channel

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.entity.League

class AddedChannelAdapter : BaseQuickAdapter<League, BaseViewHolder>(R.layout.item_channel_add, null),
    DraggableModule {

    var edit: Boolean = false
        set(value) {
            field = value
            draggableModule.isDragEnabled = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, league: League) {
        if (league == null) return
        holder.getView<ImageView>(R.id.ivLogo).load(league.logo)
        holder.getView<TextView>(R.id.tvName).text = league.name
        // Resource id 0 clears the image, so the action slot is empty outside edit mode.
        holder.getView<ImageView>(R.id.ivAction).setImageResource(if (edit) R.mipmap.ic_channel_remove else 0)
    }
}
