/*
 * Shows a match's streaming sources as a row of at most five items, with host entries (Anchor)
 * listed before nami entries (Nami). Each bound item gets a name, a portrait and a "living"
 * indicator that animates only while the source reports living(). A tap opens RoomActivity: an
 * Anchor opens by its room id, while a Nami opens by its live URL together with the match id and
 * type and its group id as the chat room. The list is built once from the constructor's match and
 * is never rebuilt afterwards.
 */
package com.velvera.live.main.schedule

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.invisible
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Anchor
import com.velvera.live.entity.Match
import com.velvera.live.entity.Nami
import com.velvera.live.room.RoomActivity
import kotlin.math.min

class StreamingAnchorAdapter(private val match: Match?) :
    BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Built on first access. Hosts come first, so with 2 hosts, positions 0 and 1 are Anchors and
     * position 2 onward are Nami. A null match or null lists add nothing, which leaves an empty
     * list.
     */
    private val data by lazy {
        arrayListOf<Any>().apply {
            match?.host?.let {
                addAll(it)
            }
            match?.nami?.let {
                addAll(it)
            }
        }
    }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                // getOrNull ignores positions outside the list, and items that are neither Anchor
                // nor Nami do nothing when tapped.
                data.getOrNull(position)?.let {
                    if (it is Anchor) {
                        RoomActivity.start(itemView.context, roomId = it.roomId)
                    } else if (it is Nami) {
                        // A Nami has no room of its own, so the room is opened with a null room id
                        // and is identified by its stream URL and the enclosing match instead.
                        RoomActivity.start(
                            itemView.context,
                            roomId = null,
                            liveUrl = it.liveUrl,
                            matchId = match?.id,
                            matchType = match?.type,
                            chatRoomId = it.groupId
                        )
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        // Caps the row at five. For example, 3 hosts and 4 nami give 7 items, but only the 3
        // Anchors and the first 2 Nami are shown.
        return min(data.size, 5)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data.getOrNull(position)?.also {
            holder.setOnClickListener()
            if (it is Anchor) {
                holder.getTextView(R.id.tvName).text = it.nickName
                holder.getImageView(R.id.ivPortrait).load(it.portrait)
                val ivLiving = holder.getImageView(R.id.living)
                // Both branches set visibility explicitly because holders are recycled, so a row
                // reused from a live item must be hidden again.
                if (it.living()) {
                    ivLiving.visible()
                    (ivLiving.drawable as? AnimationDrawable)?.start()
                } else {
                    ivLiving.invisible()
                }
            } else if (it is Nami) {
                // Nami rows show a fixed label and a bundled drawable rather than per-item data.
                holder.getTextView(R.id.tvName).text = "视频源"
                holder.getImageView(R.id.ivPortrait).setImageResource(R.drawable.ic_nami_soruce)
                val ivLiving = holder.getImageView(R.id.living)
                if (it.living()) {
                    ivLiving.visible()
                    (ivLiving.drawable as? AnimationDrawable)?.start()
                } else {
                    ivLiving.invisible()
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Both item kinds share one layout, and viewType is not consulted.
        return parent.newBaseViewHolder(R.layout.item_schedule_match_anchor_streaming, this)
    }
}
