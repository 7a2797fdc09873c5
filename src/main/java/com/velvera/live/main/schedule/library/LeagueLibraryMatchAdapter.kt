/*
 * Shows League entries in rows of one layout, redrawing all of them whenever data is replaced. A
 * row tap is looked up by position in the current data and opens LeagueDataActivity for that
 * league.
 */
package com.velvera.live.main.schedule.library

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.League
import com.velvera.live.league.LeagueDataActivity

/**
 * Grid of leagues, each with its logo and name (and its match count when showCount); a tap opens
 * the league's data.
 */
class LeagueLibraryMatchAdapter(private val showCount: Boolean = false) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<League>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // getOrNull ignores a tap whose position is no longer in the data, such as after a shorter
        // list replaced it.
        setOnItemClickListener { view, position ->
            data?.getOrNull(position)?.let { LeagueDataActivity.Companion.start(view.context, it) }
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(R.layout.item_competition_library, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val league = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        holder.getImageView(R.id.ivMatch).load(league.logo, R.mipmap.ic_default_portrait)
        holder.getTextView(R.id.tvName).text = league.name
        holder.getTextView(R.id.tvCount).apply {
            if (showCount) {
                visible()
                // The count is followed by 场, so a count of 12 reads 12场.
                text = "${league.count}场"
            } else gone()
        }
        // The English name view is hidden in every mode.
        holder.getTextView(R.id.tvNameEn).gone()
    }
}
