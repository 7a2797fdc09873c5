/*
 * Shows the user's portrait, name and ID, switching between the logged-in user's info and a guest
 * ID. Its rows lead to the wallet, feedback, settings and sharing. setData picks the header from
 * the login state and runs on every resume and whenever the observed user info or guest ID
 * changes. The share flag ties the share row to onStop so that a share can be reported through
 * completeTask.
 */
package com.velvera.live.main.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.solrenor.im.login.LoginActivity
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.load
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.User
import com.velvera.live.entity.UserInfo
import com.velvera.live.main.mine.feedback.FeedbackActivity
import com.velvera.live.main.mine.profile.ProfileActivity
import com.velvera.live.main.mine.setting.SettingActivity
import com.velvera.live.main.mine.share.Share
import com.velvera.live.main.mine.shopmall.ShopMallActivity

class MineActivity : BaseStatefulActivity<DefaultViewModel>(), View.OnClickListener {
    companion object {

        fun start(context: Context?) {
            context?.run {
                startActivity(Intent(this, MineActivity::class.java))
            }
        }

    }

    /**
     * Set when a share is launched and cleared on each resume. onStop reports the share task only
     * if the flag is still set.
     */
    var share: Boolean = false
    private fun setData() {
        if (User.INSTANCE.isLogin()) {
            setOnline()
        } else {
            setOffline()
        }
    }

    /**
     * Guest state shows the default portrait, the fast-login prompt in place of a name with no
     * edit icon, and the guest ID.
     */
    private fun setOffline() {
        findViewById<ImageView>(R.id.ivPortrait).apply {
            setImageResource(R.mipmap.ic_default_portrait)
        }
        findViewById<TextView>(R.id.tvName).apply {
            text = getString(R.string.fastLogin)
            findViewById<TextView>(R.id.tvName).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        findViewById<TextView>(R.id.tvId).apply {
            text = "${getString(R.string.setID)}:${User.INSTANCE.getGuestId()}"
        }
    }

    private fun setOnline() {
        setUserInfo()
    }

    private fun setUserInfo() {
        val userInfo = User.INSTANCE.getUserInfo()
        // When the user is logged in but there is no cached user info, nothing is updated and the
        // header keeps what it showed before.
        userInfo?.run {
            findViewById<ImageView>(R.id.ivPortrait).apply {
                load(this, userInfo.portrait, R.mipmap.ic_default_portrait)
            }
            findViewById<TextView>(R.id.tvName).apply {
                text = userInfo.username
                // Shows the right-hand edit icon that setOffline clears.
                findViewById<TextView>(R.id.tvName)
                        .setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.ic_mine_edit_profile,
                                0
                        )
            }
            findViewById<TextView>(R.id.tvId).apply {
                text = "${getString(R.string.setID)}:${userInfo.id}"
            }
        }
    }

    override fun onClick(v: View?) {
        v?.run {
            // Every view routed to this listener requires login. A logged-out tap opens the login
            // screen instead of the row's screen.
            if (!User.INSTANCE.isLogin()) {
                LoginActivity.start(this.context)
                return
            }
            when (id) {
                R.id.wallet -> {
                    ShopMallActivity.start(context)
                }
                R.id.telService -> {
                    FeedbackActivity.Companion.start(context)
                }
                R.id.invested -> {

                }
                R.id.setting -> {
                    SettingActivity.start(context)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_mine)
        findViewById<LinearLayout>(R.id.buttonLogin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (User.INSTANCE.isLogin()) {
                    ProfileActivity.start(v.context)
                } else {
                    LoginActivity.start(v.context)
                }
            }
        })

        findViewById<LinearLayout>(R.id.wallet).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.telService).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.invested).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Nothing is shared until shareConfig has a value. The shared text puts the title,
                // body and download URL on separate lines.
                GlobalViewModel.shareConfig.value?.apply {
                    share = true
                    Share.share("$shareTitle\n$shareText\n$downloadUrl")
                }
            }
        })
        findViewById<LinearLayout>(R.id.setting).setOnClickListener(this)
        // Both observers refresh the header, since either a login change or a new guest ID changes
        // what it shows.
        GlobalViewModel.userInfo.observe(this, object : Observer<UserInfo> {
            override fun onChanged(t: UserInfo?) {
                setData()
            }
        })
        GlobalViewModel.guestId.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                setData()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Clearing share here means the task counts only if the activity stops before it resumes
        // again after the share.
        share = false
        setData()
    }

    override fun onStop() {
        super.onStop()
        // For example, tapping share sets the flag. If the share screen then stops this activity,
        // onStop sees true, clears the flag and calls completeTask with 4. If the activity resumes
        // first, the flag is already false and nothing is reported.
        if (share) {
            share = false
            GlobalViewModel.completeTask("4")
        }
    }

}
