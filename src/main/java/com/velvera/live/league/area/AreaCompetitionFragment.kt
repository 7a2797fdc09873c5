/*
 * Shows a league area as either a country list or a competition list, placed in two stacked child
 * containers. The view model loads both lists at once. Each result attaches its child fragment and
 * calls `showFragment`, which decides the visible container from the radio group's visibility and
 * checked button.
 */
package com.velvera.live.league.area

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.util.gone
import com.velvera.base.util.isVisible
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.Country
import com.velvera.live.entity.League
import com.velvera.live.league.area.competition.CompetitionFragment
import com.velvera.live.league.area.country.CountryFragment
import kotlinx.android.synthetic.main.fragment_area_competition.*

class AreaCompetitionFragment : BaseStatefulFragment<AreaCompetitionViewModel>() {
    companion object {
        fun newInstance(type: Int, id: String?): AreaCompetitionFragment {
            val fragment = AreaCompetitionFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    // `getInt` returns 0 when the key is missing, so the fallback 1 applies only when `arguments`
    // itself is null.
    val type by lazy {
        arguments?.getInt("type") ?: 1
    }

    val id by lazy {
        arguments?.getString("id")
    }

    // Created once per fragment, so later `replace` calls reuse the same child instance instead of
    // building a new one.
    private val countryFragment by lazy {
        CountryFragment()
    }

    private val competitionFragment by lazy {
        CompetitionFragment()
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_area_competition
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        rgType.setOnCheckedChangeListener { _, _ ->
            showFragment()
        }
        viewModel.countries.observe(this, Observer {
            // Without countries the radio group is hidden, and `showFragment` then always shows
            // the competition container.
            if (it.isNullOrEmpty()) {
                rgType.gone()
                showFragment()
            } else {
                rgType.visible()
                // The response can arrive after the state has been saved, which would make a plain
                // `commit` throw; `commitAllowingStateLoss` lets it go through.
                childFragmentManager.beginTransaction().replace(R.id.fragmentCountry, countryFragment)
                    .commitAllowingStateLoss()
                showFragment()
            }
        })
        viewModel.competitions.observe(this, Observer {
            childFragmentManager.beginTransaction().replace(R.id.fragmentContinent, competitionFragment)
                .commitAllowingStateLoss()
            showFragment()
        })

        // The two requests run in parallel and may finish in either order, so each observer calls
        // `showFragment` again and the final view does not depend on which comes first.
        viewModel.getAreaCountry(type, id)
        viewModel.getAreaCompetition(type, id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showFragment() {
        // Shows countries only when the group is visible and `rbCounty` is checked; every other
        // case shows competitions.
        if (this.rgType.isVisible() && this.rgType.checkedRadioButtonId == R.id.rbCounty) {
            fragmentCountry.visible()
            fragmentContinent.gone()
        } else {
            fragmentCountry.gone()
            fragmentContinent.visible()
        }
    }
}
