/*
 * Borrows the parent's view model instead of creating one. As a result, both the country list it
 * observes and the competition request it triggers go through the parent's
 * AreaCompetitionViewModel.
 */
package com.velvera.live.league.area.country

import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.fragment.BaseFragment
import com.velvera.live.R
import com.velvera.live.league.area.AreaCompetitionFragment
import com.velvera.live.league.area.AreaCompetitionViewModel

/**
 * Grid of the area's countries, read from the parent AreaCompetitionFragment's view model; a tapped
 * country loads its competitions and switches the parent to the competition pane.
 */
class CountryFragment : BaseFragment<AreaCompetitionViewModel>() {

    private val adapter by lazy { CountryAdapter() }

    /**
     * This is null when the parent is not an AreaCompetitionFragment, and the viewModel uses below
     * are all null-safe.
     */
    override fun createViewModel(): AreaCompetitionViewModel? = (parentFragment as? AreaCompetitionFragment)?.viewModel

    override fun getContentLayout(): Int = R.layout.layout_recycler_view

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Four countries per row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@CountryFragment.adapter
        }
        adapter.setOnItemClickListener { _, position ->
            val parent = parentFragment as? AreaCompetitionFragment ?: return@setOnItemClickListener
            // getOrNull ignores a stale position. For example, a tap at position 5 on a 3-item
            // list yields null and does nothing.
            val country = adapter.data?.getOrNull(position) ?: return@setOnItemClickListener
            viewModel?.getAreaCompetition(parent.type, country.id)
            // Checks the child at index 1 of the parent's rgType group, so that group must hold at
            // least two buttons.
            parent.view?.findViewById<RadioGroup>(R.id.rgType)?.let { it.check(it.getChildAt(1).id) }
        }
        // Observing with viewLifecycleOwner drops the observer with the view, so a recreated view
        // registers a fresh one.
        viewModel?.countries?.observe(viewLifecycleOwner) { adapter.data = it }
    }
}
