/*
 * Settings screen that shows the app version and the current cache size, and lets the user open
 * the about page, clear the cache, start the password flow or log out after confirming. The cache
 * size comes from the view model's LiveData into tvCache, and clearing goes through the same view
 * model.
 */
package com.velvera.live.main.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.Config
import com.velvera.base.util.toFileSize
import com.velvera.live.R
import com.velvera.live.common.AskDialog
import com.velvera.live.entity.User
import com.velvera.live.main.mine.setting.about.AboutActivity
import com.velvera.live.main.mine.setting.password.SmsCodeActivity
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseStatefulActivity<SettingViewModel>(), AskDialog.Callback {

    companion object {
        fun start(context: Context?) {
            context?.run { startActivity(Intent(this, SettingActivity::class.java)) }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_setting)
        buttonAbout.setOnClickListener { AboutActivity.Companion.start(it.context) }
        tvVersion.text = Config.getVersionName()
        buttonClearCache.setOnClickListener { viewModel.clearCache() }
        buttonPwd.setOnClickListener { SmsCodeActivity.start(this, true) }
        buttonExit.setOnClickListener { AskDialog.askLogout(this, this) }
        // Checked once in onCreate, so the exit button stays as it was if the login state changes
        // while the screen is open.
        buttonExit.isEnabled = User.INSTANCE.isLogin()
        viewModel.cacheSize.observe(this) {
            tvCache.text = it?.toFileSize()
        }
        // The observer is registered first, so the loaded size reaches tvCache.
        viewModel.loadCacheSize()
    }

    // Called by AskDialog after the logout is confirmed: ends the session, then closes settings.
    override fun onPositive() {
        User.INSTANCE.exit()
        finish()
    }

    override fun onNegative() {
    }
}
