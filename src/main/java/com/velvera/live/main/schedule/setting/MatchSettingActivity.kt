package com.velvera.live.main.schedule.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import com.velvera.base.activity.BaseTitleBarActivity
import com.velvera.base.util.Config
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R

/**
 * Switches for the sound and the vibration of match notices (MatchSetting keys in Config).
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
    }

    private fun bind(button: CompoundButton, key: String) {
        button.isChecked = Config.getBoolean(key, true)
        button.setOnCheckedChangeListener { _, checked -> Config.putBoolean(key, checked) }
    }
}
