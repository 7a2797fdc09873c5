/*
 * Opens a player screen from four extras, shows the player's logo and name in a header, and hosts
 * tab pages in a pager below it. The view model belongs to this activity and is asked for the
 * player once in onCreate. The tab fragments reuse this same view model, so they receive the same
 * player data the header does.
 */
package com.velvera.live.league.info.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.load
import com.velvera.live.R
import kotlinx.android.synthetic.main.activity_player_info.*

class PlayerInfoActivity : BaseTitleBarActivity<PlayerInfoViewModel>() {

    // Each extra is read lazily on first access; type falls back to 1 when that extra is absent.
    val type by lazy { intent?.getIntExtra("type", 1) }
    val playerId by lazy { intent?.getStringExtra("playerId") }
    val teamId by lazy { intent?.getStringExtra("teamId") }
    val leagueId by lazy { intent?.getStringExtra("leagueId") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_info)
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = PlayerInfoFragmentAdapter(supportFragmentManager)

        // Null values are ignored, so the header keeps its previous logo and name.
        viewModel.playerInfo.observe(this, Observer {
            if (it != null) {
                ivLogo.load(it.logo)
                tvName.text = it.nameZh
            }
        })
        // type and playerId are passed as read, so either may be null if the caller supplied none.
        viewModel.getPlayerInfo(type, playerId)
    }

    companion object {
        /**
         * Writes the extras under the same keys that the lazy properties read.
         */
        fun start(context: Context, type: Int?, playerId: String?, teamId: String?, leagueId: String?) {
            Intent(context, PlayerInfoActivity::class.java).run {
                putExtra("type", type)
                putExtra("playerId", playerId)
                putExtra("teamId", teamId)
                putExtra("leagueId", leagueId)
                context.startActivity(this)
            }
        }
    }
}
