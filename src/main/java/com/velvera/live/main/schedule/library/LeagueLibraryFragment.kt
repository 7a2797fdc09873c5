/*
 * Shows a league library in one list fed by three view model results. Each refresh asks for
 * today's leagues, hot leagues and areas separately; each result reaches the adapter through its
 * own observer, so the sections fill in whatever order the answers come.
 */
package com.velvera.live.main.schedule.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.activity.FragmentContainerActivity
import com.velvera.base.fragment.RefreshFragment
import com.velvera.live.R

/**
 * The league library of one sport ("type", 1 football, 2 basketball): today's leagues, hot leagues
 * and areas; a league opens its data, an area its competitions.
 */
class LeagueLibraryFragment : RefreshFragment<LeagueLibraryViewModel>() {

    companion object {
        fun start(context: Context, type: Int) {
            // Opens the fragment inside FragmentContainerActivity with the sport as its type
            // argument and the library title.
            FragmentContainerActivity.showFragment(context, LeagueLibraryFragment::class.java,
                Bundle().apply { putInt("type", type) }, context.getString(R.string.league_library))
        }
    }

    /**
     * Without arguments the sport falls back to 1.
     */
    val type by lazy { arguments?.getInt("type", 1) ?: 1 }

    private val adapter by lazy { LeagueLibraryAdapter(type) }

    override fun getContentLayout(): Int = R.layout.layout_recycler_view

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        viewModel.todayLeague.observe(viewLifecycleOwner) { adapter.addToday(it) }
        viewModel.hotLeague.observe(viewLifecycleOwner) { adapter.addHot(it) }
        viewModel.area.observe(viewLifecycleOwner) { adapter.addArea(it) }
        refresh(null)
    }

    override fun refresh(v: View?) {
        super.refresh(v)
        viewModel.getTodayLeague(type)
        viewModel.getLeagueList(type)
        viewModel.getAreaList(type)
    }
}
