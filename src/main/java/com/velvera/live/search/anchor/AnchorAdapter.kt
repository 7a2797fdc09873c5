/*
 * Shows search results as a list of anchors, each row with a portrait, a nickname, a fan count and
 * a subscribe button. Assigning data refreshes the whole list. A row click opens that entry's
 * room. The click listener is registered once in init and looks up the entry at click time, so it
 * always reads the current data.
 */
package com.velvera.live.search.anchor

import android.view.View
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Anchor
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

class AnchorAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    /**
     * Each assignment replaces the list and triggers a full refresh; null is treated as an empty
     * list by getItemCount.
     */
    var data: List<Live>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // getOrNull turns a stale or out-of-range position into a null roomId, which is
                // passed on instead of throwing.
                RoomActivity.start(view.context, this@AnchorAdapter.data?.getOrNull(position)?.roomId)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_search_result_anchor, this)
    }


    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A position with no matching entry leaves the holder unbound rather than failing.
        data?.getOrNull(position)?.let {
            holder.setOnClickListener()
            holder.addOnChildClickListener(R.id.buttonSubscribe)
            holder.getImageView(R.id.ivPortrait).load(it.portrait, R.mipmap.ic_default_portrait)
            holder.getTextView(R.id.tvName).text = it.nickname
            // For fansNumber 120 the text is the fansNum string, a space, then "120".
            holder.getTextView(R.id.tvFans).text = getString(R.string.fansNum) + " " + it.fansNumber

            // The subscribe button's state is decided per row from the entry's userId, converted
            // to a string.
            Anchor.isAnchorStar(holder.getView(R.id.buttonSubscribe), "${it.userId}")
        }
    }
}
