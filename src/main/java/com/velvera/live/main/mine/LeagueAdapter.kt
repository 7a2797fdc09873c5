/*
 * Shows League entries with a logo, a name and an optional count badge, and gives the first row
 * its own layout. The view type returned for a position is itself a layout resource, and
 * onCreateViewHolder inflates it directly. getItemViewType and onCreateViewHolder must therefore
 * stay in step.
 */
package com.velvera.live.main.mine

import android.view.View
import android.view.ViewGroup

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.adapter.BaseAdapter.OnItemClickListener
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.Local
import com.velvera.live.entity.League

class LeagueAdapter : BaseAdapter<BaseViewHolder>() {
    var data: List<League>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Every row opens the same subscribe prompt with argument 1, whatever its
                // position. The league itself is not passed.
                Local.INSTANCE.showSubscribe(view.context, 1)
            }
        })
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 gets the first-row layout even when data is empty or has a single entry.
        return if (position == 0) {
            R.layout.item_mine_match_league_first
        } else {
            R.layout.item_mine_match_league
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.run {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivLogo).apply {
                load(this, logo)
            }
            holder.getTextView(R.id.tvName).apply {
                text = name
            }
            // The badge is removed from the layout when count is 0 or less. For example, count 0
            // hides countView, while count 3 shows the text 3.
            if (count > 0) {
                visible(holder.getView(R.id.countView))
                holder.getTextView(R.id.tvCount).apply {
                    text = count.toString()
                }
            } else {
                gone(holder.getView(R.id.countView))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
