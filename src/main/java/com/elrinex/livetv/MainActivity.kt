/*
 * Runs the splash screen: a first-run start page that waits for a tap and may show a permission
 * dialog, or a loading view that starts a countdown and initializes the SDK at once. The countdown
 * calls back into onTick, which updates the skip label and opens HomeActivity when time runs out;
 * tapping skip opens it early. The stored "ALLOW_PERMISSION" flag decides which view appears on
 * later launches. The splash image comes from a stored image URL or from server config, and
 * tapping it opens a browser only when server config carries a start-up URL.
 */
package com.elrinex.livetv

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.base.about.info.AppInfo
import app.media.ImageLoadCallback
import app.media.ImageLoader
import app.storage.PrefStore
import app.net.convert.SecureUtil
import com.velvera.base.activity.BaseActivity
import com.velvera.base.util.App
import com.velvera.base.util.StopWatch
import com.velvera.base.util.debugLog
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.dao.NetDao
import com.velvera.live.dao.SDKManager
import com.velvera.live.main.HomeActivity

/**
 * Implements StopWatch.View so the timer built with this activity can deliver onTick callbacks
 * here.
 */
class MainActivity : BaseActivity<DefaultViewModel>(), StopWatch.View {

    private val tvSkip: TextView by lazy {
        findViewById<TextView>(R.id.tvSkip)
    }
    private val ivSplash: ImageView by lazy {
        findViewById<ImageView>(R.id.ivSplash)
    }
    private val launchStart: View by lazy {
        findViewById<View>(R.id.launchStart)
    }
    private val launchLoad: View by lazy {
        findViewById<View>(R.id.launchLoad)
    }
    private val startMain: View by lazy {
        findViewById<View>(R.id.startMain)
    }
    private val tvVersion: TextView by lazy {
        findViewById<TextView>(R.id.tvVersion)
    }
    private val timer: StopWatch by lazy {
        StopWatch(this)
    }
    /**
     * Each tick shows the current value, then decrements it: ticks one to five show 5s down to 1s,
     * and the sixth tick sees 0 and navigates.
     */
    private var seconds = 5

    /**
     * Switches from the start page to the loading view and saves the flag, so later launches fail
     * the check in onCreate and skip the start page.
     */
    private fun downTime() {
        gone(launchStart)
        visible(launchLoad)
        timer.start()
        PrefStore.put("ALLOW_PERMISSION", true)
        SDKManager.initSdk(this)
    }

    private fun showPermission() {
        // The dialog appears only when NetDao.showAgree is set and the flag was never saved;
        // otherwise the countdown starts directly.
        if (NetDao.showAgree && !PrefStore.get("ALLOW_PERMISSION", false)) {
            PermissionDialog.show(this, object : PermissionDialog.Callback {
                override fun onPositive() {
                    downTime()
                    PrefStore.put("ALLOW_PERMISSION", true)
                }

                override fun onNegative() {
                    // Declining closes the splash without opening the home screen.
                    finish()
                }
            })
        } else {
            downTime()
        }
    }

    private fun skip() {
        // Cancelling first stops further ticks from calling skip again after navigation.
        timer.cancel()
        toHome()
    }

    private fun toHome() {
        startActivity(Intent(this@MainActivity, HomeActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from home does not return
        // here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debugLog(AppInfo.getBuildInfo() + " " + SecureUtil.getSignatureHash(this@MainActivity))
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        setContentView(R.layout.activity_splash)
        tvSkip.setOnClickListener { skip() }
        tvVersion.text = AppInfo.getVersionName() + getString(R.string.lauchNew)
        GlobalViewModel.register()
        // The start page appears only before the flag is saved and when NetDao.showNewDesign is
        // true; every other launch starts the countdown at once.
        if (!PrefStore.get("ALLOW_PERMISSION", false) && NetDao.showNewDesign) {
            visible(launchStart)
            gone(launchLoad)
            startMain.setOnClickListener {
                showPermission()
            }
        } else {
            gone(launchStart)
            visible(launchLoad)
            timer.start()
            SDKManager.initSdk(this@MainActivity)
        }
        val upImg = PrefStore.get("LAUNCH_UP_IMG", "")
        val upUrl = PrefStore.get("LAUNCH_UP_URL", "")
        // A stored image takes precedence; the server-config observer is registered only when none
        // is stored.
        if (upImg.isNotEmpty()) {
            // Use the cached launch image if present, otherwise load it asynchronously
            val bitmap = ImageLoader.getBitmap(upImg)
            if (bitmap != null) {
                ivSplash.setImageBitmap(bitmap)
            } else {
                ImageLoader.load(upImg, object : ImageLoadCallback<Any> {
                    override fun onSuccess(result: Any?) {
                        result?.let {
                            ivSplash.setImageBitmap(it as Bitmap)
                        }
                    }
                })
            }
        } else {
            // The observer follows the activity lifecycle and fires once fetchServerConfig below
            // posts a value.
            GlobalViewModel.serverConfig.observe(this, Observer { bean ->
                if (bean?.start_up_img != null && bean.start_up_img!!.isNotEmpty()) {
                    ivSplash.load(bean.start_up_img!!, 0)
                }
            })
        }
        ivSplash.setOnClickListener {
            // The stored URL is preferred, but a browser opens only if server config also has a
            // non-empty start_up_url.
            if (GlobalViewModel.serverConfig.value?.start_up_url != null && GlobalViewModel.serverConfig.value!!.start_up_url!!.isNotEmpty()) {
                if (!upUrl.isNullOrEmpty()) {
                    App.openBrowser(this, upUrl)
                } else {
                    App.openBrowser(this, GlobalViewModel.serverConfig.value!!.start_up_url!!)
                }
            }
        }
        // Fetched last, after the observer above is registered.
        GlobalViewModel.fetchServerConfig()
    }

    override fun onDestroy() {
        // Cancelled so no tick reaches a destroyed activity.
        timer.cancel()
        super.onDestroy()
    }

    override fun onTick() {
        if (seconds <= 0) {
            skip()
            return
        }
        tvSkip.text = "${seconds}s"
        seconds--
    }

}
