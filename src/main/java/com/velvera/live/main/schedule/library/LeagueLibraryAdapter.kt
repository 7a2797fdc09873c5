/*
 * Builds a flat, sectioned list of competitions from three independently set sources: today's
 * leagues, hot leagues and areas. Each add method stores its list and calls apply, which rebuilds
 * the rows in a fixed order, puts a title row before every non-empty section and rebinds
 * everything. The view type is the row's layout resource id, which onCreateViewHolder hands to
 * newBaseViewHolder. Clicking a league row opens its league data screen, and clicking an area row
 * opens the area's competitions with the adapter's type.
 */
package com.velvera.live.main.schedule.library

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Area
import com.velvera.live.entity.CompetitionLibrary
import com.velvera.live.entity.League
import com.velvera.live.league.LeagueDataActivity
import com.velvera.live.league.area.AreaCompetitionActivity

/**
 * The type is used only when opening AreaCompetitionActivity for an area row.
 */
class LeagueLibraryAdapter(private val type: Int) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * These are the flattened rows, and only apply rewrites them.
     */
    val data by lazy { ArrayList<CompetitionLibrary>() }

    var today: List<League>? = null
    var hot: List<League>? = null
    var area: List<Area>? = null

    /**
     * Replaces the previous today list instead of appending to it. Passing null or an empty list
     * removes the section on the next apply.
     */
    fun addToday(today: List<League>?) {
        this.today = today
        apply()
    }

    fun addHot(hot: List<League>?) {
        this.hot = hot
        apply()
    }

    fun addArea(area: List<Area>?) {
        this.area = area
        apply()
    }

    // Item types: 1 = today's league, 2 = hot league, 3 = area, 4 = section title
    fun apply() {
        data.clear()
        // For example, 2 today leagues, no hot leagues and 3 areas give 7 rows: a title, two
        // type-1 rows, another title and three type-3 rows.
        today?.toList()?.takeIf { it.isNotEmpty() }?.let {
            data.add(CompetitionLibrary(4, null, getString(R.string.dayMatch)))
            data.addAll(it.map { league -> CompetitionLibrary(1, league, null) })
        }
        hot?.toList()?.takeIf { it.isNotEmpty() }?.let {
            data.add(CompetitionLibrary(4, null, getString(R.string.hotMatch)))
            data.addAll(it.map { league -> CompetitionLibrary(2, league, null) })
        }
        area?.toList()?.takeIf { it.isNotEmpty() }?.let {
            data.add(CompetitionLibrary(4, null, getString(R.string.areaMatch)))
            data.addAll(it.map { area -> CompetitionLibrary(3, area, null) })
        }
        // A full refresh is needed because the whole row list was rebuilt.
        notifyDataSetChanged()
    }

    init {
        setOnItemClickListener(BaseAdapter.OnItemClickListener { view, i ->
            data.getOrNull(i)?.node?.let {
                when (it) {
                    is League -> {
                        LeagueDataActivity.Companion.start(view.context, it)
                    }
                    is Area -> {
                        AreaCompetitionActivity.Companion.start(view.context, type, it.id)
                    }
                    else -> {}
                }
            }
        })
    }

    override fun getItemCount(): Int = data.size

    /**
     * Types 1 and 2 share a layout. A title row, an unknown type or a missing position falls back
     * to the title layout.
     */
    override fun getItemViewType(position: Int): Int = when (data.getOrNull(position)?.type) {
        2 -> R.layout.item_competition_library
        1 -> R.layout.item_competition_library
        3 -> R.layout.item_competition_library_area
        else -> R.layout.item_competition_library_title
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data.getOrNull(position)?.let {
            when (it.type) {
                4 -> {
                    holder.getTextView(R.id.tvName).text = it.title
                }
                2, 1 -> {

                    // Only league and area rows call setOnClickListener; title rows never do.
                    holder.setOnClickListener()

                    // If the node is not a League, binding stops here and the remaining views are
                    // left untouched.
                    val league = it.node as? League ?: return

                    holder.getImageView(R.id.ivMatch).load(league.logo, R.mipmap.ic_default_portrait)

                    holder.getTextView(R.id.tvName).text = league.name
                    holder.getTextView(R.id.tvCount).apply {
                        // Only today's leagues show a count, followed by a fixed suffix; for
                        // example, a count of 5 shows 5 with that suffix. Hot rows must call gone
                        // explicitly because a recycled view may still be visible.
                        if (it.type != 1) {
                            gone()
                        } else {
                            visible()
                            text = "${league.count}场"
                        }
                    }
                }
                3 -> {
                    holder.setOnClickListener()

                    val area = it.node as? Area ?: return

                    holder.getTextView(R.id.tvName).text = area.nameZh
                    // A null English name stays null after the safe call.
                    holder.getTextView(R.id.tvNameEn).text = area.nameEn?.toUpperCase()
                }
                else -> {
                }
            }
        }
    }

    /**
     * viewType is already a layout id, as returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, viewType, this)
    }

}
