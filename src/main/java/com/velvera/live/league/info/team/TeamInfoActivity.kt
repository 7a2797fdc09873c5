/*
 * Opens a team profile screen whose header shows the team logo and name and whose body is a tabbed
 * pager. start packs the type, team id and league id into intent extras, and the lazy properties
 * read them back on first use. onCreate links the tabs to the pager and observes viewModel.profile
 * before asking the view model to load the team, so the loaded result reaches the header.
 */
package com.velvera.live.league.info.team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.entity.TeamInfo
import kotlinx.android.synthetic.main.activity_team_profile.*

class TeamInfoActivity : BaseTitleBarActivity<TeamInfoViewModel>() {
    companion object {
        fun start(context: Context, type: Int?, teamId: String?, leagueId: String?) {
            val intent = Intent(context, TeamInfoActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("teamId", teamId)
            intent.putExtra("leagueId", leagueId)
            context.startActivity(intent)
        }
    }

    // Falls back to 1 when the intent has no type extra.
    val type by lazy { intent.getIntExtra("type", 1) }
    val teamId by lazy { intent.getStringExtra("teamId") }
    val leagueId by lazy { intent.getStringExtra("leagueId") }

    // Holds the last profile's logo and name, set from the observer and null when the profile is
    // null.
    var logo: String? = null
    var name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_profile)
        // Tabs come from the pager's adapter, so they fill in once the adapter is assigned on the
        // next line.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = TeamInfoFragmentAdapter(supportFragmentManager)
        viewModel.profile.observe(this, Observer<TeamInfo> {
            logo = it?.logo
            name = it?.nameZh
            ivLogo.load(logo)
            tvName.text = name
        })
        viewModel.getTeamInfo(type, teamId)
    }
}
