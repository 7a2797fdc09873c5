/*
 * Binds two switches to boolean Config entries and opens the league library for football (1) or
 * basketball (2) from two text rows; each switch writes its key the moment it is toggled.
 */
package com.velvera.live.main.schedule.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.Config
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.main.schedule.library.LeagueLibraryFragment

/**
 * Switches for the sound and the vibration of match notices (MatchSetting keys in Config), and the
 * way into the league library of each sport.
 */
class MatchSettingActivity : BaseTitleBarActivity<DefaultViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MatchSettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_setting)
        title = getString(R.string.match_setting)
        bind(findViewById(R.id.switchSound), MatchSetting.MATCH_SOUND_TIP)
        bind(findViewById(R.id.switchVibrate), MatchSetting.MATCH_VIBRATE_TIP)
        // The numbers are the sport types LeagueLibraryFragment reads from its type argument.
        findViewById<View>(R.id.tvFootballLeagues).setOnClickListener { LeagueLibraryFragment.start(this, 1) }
        findViewById<View>(R.id.tvBasketballLeagues).setOnClickListener { LeagueLibraryFragment.start(this, 2) }
    }

    private fun bind(button: CompoundButton, key: String) {
        // A key never saved reads as true, so both notices start on.
        button.isChecked = Config.getBoolean(key, true)
        // The listener is set after isChecked, so filling in the stored state does not write it
        // back.
        button.setOnCheckedChangeListener { _, checked -> Config.putBoolean(key, checked) }
    }
}
