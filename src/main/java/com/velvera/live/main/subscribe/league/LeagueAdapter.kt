/*
 * Shows a list of leagues where each row can be toggled on or off, and keeps the selection in each
 * League's own checked flag rather than in the adapter. Both assigning data and tapping a row end
 * by reporting the current number of checked leagues to checkChangedListener. Set the listener
 * before data, or the first count is missed.
 */
package com.velvera.live.main.subscribe.league

import android.view.View
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.League

class LeagueAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var checkChangedListener: CheckChangedListener? = null

    /**
     * Replacing the list redraws every row and then reports the new checked count; a null list
     * reports 0.
     */
    var data: List<League>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
            checkChangedListener?.onCheckChanged(getChecked()?.size ?: 0)
        }

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                data?.getOrNull(i)?.run {
                    // Flips the flag on the League object itself, so anyone else holding the same
                    // objects sees the change. Only the tapped row is redrawn before the new count
                    // is reported.
                    checked = !checked
                    notifyItemChanged(i)
                    checkChangedListener?.onCheckChanged(this@LeagueAdapter.getChecked()?.size ?: 0)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_league_subscribe, this)
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.run {
            baseViewHolder.setOnClickListener()
            baseViewHolder.getImageView(R.id.ivLogo).apply {
                this.load(logo)
            }
            baseViewHolder.getTextView(R.id.tvName).text = name
            baseViewHolder.getView(R.id.bgLayout).setBackgroundResource(
                if (checked) R.drawable.shape_subscribe_league_selected else R.drawable.shape_subscribe_league
            )
        }
    }

    /**
     * Returns null, not an empty list, when no data has been set; callers above turn that into a
     * count of 0.
     */
    fun getChecked(): List<League>? {
        return data?.filter { it.checked }
    }

    interface CheckChangedListener {
        fun onCheckChanged(count: Int)
    }
}
