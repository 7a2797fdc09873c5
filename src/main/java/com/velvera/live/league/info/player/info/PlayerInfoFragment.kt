/*
 * Shows one tab of player detail: salary, a list of info rows, and the team's logo and name. It
 * has no view model of its own and borrows the hosting PlayerInfoActivity's, so it shows only what
 * that activity's request produces. Under any other host the view model is null and nothing is
 * observed.
 */
package com.velvera.live.league.info.player.info

import android.view.View
import androidx.lifecycle.Observer
import com.velvera.base.fragment.BaseStatefulFragment
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.league.info.player.PlayerInfoActivity
import com.velvera.live.league.info.player.PlayerInfoViewModel
import kotlinx.android.synthetic.main.fragment_player_info.*

class PlayerInfoFragment : BaseStatefulFragment<PlayerInfoViewModel>() {

    private val adapter: PlayerInfoAdapter by lazy { PlayerInfoAdapter() }

    override fun createViewModel(): PlayerInfoViewModel? {
        return (activity as? PlayerInfoActivity)?.viewModel
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_player_info
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        rvInfo.adapter = adapter
        // Each non-null player value replaces the salary text and the whole row list; a null value
        // leaves the last data on screen.
        viewModel?.playerInfo?.observe(this, Observer {
            if (it != null) {
                tvSalary.text = it.getSalaryValue()
                adapter.setData(it.getInfoList())
            }
        })
        // Team data is observed separately, so it can arrive before or after the player data.
        viewModel?.team?.observe(this, Observer {
            if (it != null) {
                ivLogo.load(it.logo)
                tvTeamName.text = it.nameZh
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
