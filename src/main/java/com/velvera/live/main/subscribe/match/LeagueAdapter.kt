/*
 * Shows leagues with exactly one selected at a time, held in league and compared by equals when
 * drawing row backgrounds. Assigning data keeps the current selection if the new list still
 * contains it. Otherwise it selects the first entry, or null for an empty or null list. League's
 * setter reports real changes to leagueChangedListener, so that listener should be set before data
 * to hear the first selection.
 */
package com.velvera.live.main.subscribe.match

import android.view.View
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.League

class LeagueAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<League>? = null
        set(value) {
            field = value

            // Elvis binds tighter than <, so a null list yields -1 and resets the selection. If
            // the old selection is missing from the new list, indexOf gives -1 and the first item
            // is chosen; the league setter then redraws, so no separate notify is needed on that
            // path.
            if (league == null ||
                value?.indexOf(league) ?: -1 < 0
            ) {
                league = value?.getOrNull(0)
            } else {
                notifyDataSetChanged()
            }
        }

    var league: League? = null
        set(value) {
            // The listener fires only when the value differs by equals, so tapping the selected
            // row again does not repeat the callback, but the list is redrawn either way.
            if (field != value) {
                field = value
                leagueChangedListener?.onLeagueChanged(value)
            }

            notifyDataSetChanged()
        }

    var leagueChangedListener: LeagueChangedListener? = null

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                league = data?.getOrNull(i)
            }
        })
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates it directly; position
     * 0 gets its own first-row layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) R.layout.item_subscribe_match_league_first
        else R.layout.item_subscribe_match_league
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, viewType, this)
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.run {
            baseViewHolder.setOnClickListener()
            baseViewHolder.getImageView(R.id.ivLogo).apply {
                this.load(logo)
            }

            baseViewHolder.getTextView(R.id.tvName).text = name
            baseViewHolder.getTextView(R.id.tvCount).text = "${count}场"
            baseViewHolder.itemView.setBackgroundResource(
                if (this == league) {
                    R.drawable.shape_subscribe_league_selected
                } else R.drawable.shape_subscribe_league
            )
        }
    }

    interface LeagueChangedListener {
        fun onLeagueChanged(league: League?)
    }
}
