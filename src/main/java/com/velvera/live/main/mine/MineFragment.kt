/*
 * Shows the signed-in user's portrait, name and ID, or a guest view with the guest ID, and sends
 * taps on the page's entries to other screens. setData picks the view from User.INSTANCE.isLogin()
 * and runs on every resume and on each emission of GlobalViewModel.userInfo or guestId. The
 * wallet, service and settings taps go through onClick, which sends logged-out users to
 * LoginActivity first. The invested entry has its own listener: it starts a share and raises the
 * share flag, and onStop turns that flag into one completeTask call.
 */
package com.velvera.live.main.mine

import android.view.View

import androidx.lifecycle.Observer

import com.solrenor.im.login.LoginActivity
import com.velvera.base.fragment.BaseFragment
import com.velvera.base.util.load
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.User
import com.velvera.live.main.mine.feedback.FeedbackActivity
import com.velvera.live.main.mine.profile.ProfileActivity
import com.velvera.live.main.mine.setting.SettingActivity
import com.velvera.live.main.mine.share.Share
import com.velvera.live.main.mine.shopmall.ShopMallActivity

import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment<DefaultViewModel>(), View.OnClickListener {

    private fun setData() {
        if (User.INSTANCE.isLogin()) {
            setOnline()
        } else {
            setOffline()
        }
    }

    private fun setOffline() {
        ivPortrait.setImageResource(R.mipmap.ic_default_portrait)
        tvName.text = getString(R.string.fastLogin)
        // Passing all zeros removes the edit icon that setUserInfo puts on the name, so the icon
        // does not stay after logout.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        tvId.text = getString(R.string.setID) + ":" + User.INSTANCE.getGuestId()
    }

    private fun setOnline() {
        setUserInfo()
    }

    private fun setUserInfo() {
        // If the user counts as logged in but no user info is stored, the views keep whatever they
        // showed before.
        User.INSTANCE.getUserInfo()?.let {
            ivPortrait.load(it.portrait, R.mipmap.ic_default_portrait)
            tvName.text = it.username
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_mine_edit_profile, 0)
            tvId.text = getString(R.string.setID) + ":" + it.id
        }
    }

    private var share: Boolean = false

    override fun getContentLayout(): Int = R.layout.fragment_mine

    // The login check comes before the id check, so a logged-out tap on wallet, service or
    // settings opens LoginActivity instead.
    override fun onClick(v: View?) {
        v?.apply {
            if (!User.INSTANCE.isLogin()) {
                LoginActivity.start(v.context)
                return
            }
            when (v.id) {
                R.id.wallet -> {
                    ShopMallActivity.start(v.context)
                }
                R.id.telService -> {
                    FeedbackActivity.Companion.start(v.context)
                }
                R.id.invested -> {
                    // handled by its own listener
                }
                R.id.setting -> {
                    SettingActivity.start(v.context)
                }
            }
        }
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        buttonLogin.setOnClickListener {
            if (User.INSTANCE.isLogin()) {
                ProfileActivity.start(it.context)
            }else{
                LoginActivity.start(it.context)
            }
        }
        wallet.setOnClickListener(this)
        telService.setOnClickListener(this)
        invested.setOnClickListener {
            // If no share config has loaded yet, the tap does nothing and the flag stays false.
            GlobalViewModel.shareConfig.value?.apply {
                share = true
                Share.share(shareTitle + "\n" + shareText + "\n" + downloadUrl)
            }
        }
        setting.setOnClickListener(this)

        // The emitted values are ignored, because setData reads User.INSTANCE itself.
        GlobalViewModel.userInfo.observe(this, Observer {
            setData()
        })
        GlobalViewModel.guestId.observe(this, Observer {
            setData()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag here drops one raised while the fragment was only paused, e.g. a share
        // shown over this screen and then dismissed, so only a tap followed by onStop counts.
        share = false
        setData()
    }

    override fun onStop() {
        super.onStop()
        if (share) {
            // The flag is reset before reporting, so one tap reports at most once.
            share = false
            GlobalViewModel.completeTask("4")
        }
    }
}
