/*
 * Subclasses IMMineFragment to add the live app's entries once the content view exists. It wires
 * clicks for wallet, history, followed anchors, sign-in, level, feedback, invite, customer service
 * and anchor links. It also sets wallet visibility, the ad image and the VIP badge from the
 * current server config and user. Most links open a web page by key through WebUtil, and several
 * first pass GlobalViewModel.checkLogin(). The sign-in label is refreshed through userSignStatus
 * on each resume while logged in, and again when a LoginFreeLanEvent arrives.
 */
package com.velvera.live.main.mine

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.base.common.util.ColorCompat

import com.solrenor.im.login.LoginActivity
import com.solrenor.im.mine.IMMineFragment
import com.solrenor.lib.activity.WebActivity
import com.solrenor.lib.data.UserData
import com.solrenor.lib.ui.list.ListItem
import com.velvera.base.net.RequestListener
import com.velvera.base.util.App
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.util.ImageLoadUtil
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.WebUtil
import com.velvera.live.entity.User
import com.velvera.live.entity.UserSignStatus
import com.velvera.live.event.LoginFreeLanEvent
import com.velvera.live.main.mine.feedback.FeedbackActivity
import com.velvera.live.main.mine.security.SettingActivity
import com.velvera.live.main.mine.verify.AnchorActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MMineFragment : IMMineFragment() {
    /**
     * Looks up tvSign when called, so the fragment's view must exist at that point. Only status 1
     * changes the label, switching it to the already-signed text on a grey background. Other
     * statuses leave the label as it is, nothing here reverts it, and failures are ignored.
     */
    private fun userSignStatus(){
        val tvSign = requireView().findViewById<TextView>(R.id.tvSign)
        GlobalViewModel.userSignStatus()?.subscribe(object : RequestListener<UserSignStatus>() {
            override fun onSuccess(data: UserSignStatus?) {
                if (data?.status == 1) {
                    tvSign.text = getString(R.string.areadySign)
                    tvSign.setBackgroundColor(ColorCompat.getColor(R.color._DFDFDF))
                }
            }

            override fun onFail(t: Throwable) {

            }
        })
    }
    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        val wallet = requireView().findViewById<View>(R.id.wallet)
        val watchHistory = requireView().findViewById<View>(R.id.watchHistory)
        val watchAnchor = requireView().findViewById<View>(R.id.watchAnchor)
        val verifyAnchor = requireView().findViewById<ImageView>(R.id.verifyAnchor)
        val imgVip = requireView().findViewById<ImageView>(R.id.imgVip)
        val myLevel = requireView().findViewById<ListItem>(R.id.myLevel)
        val cvSign = requireView().findViewById<CardView>(R.id.cvSign)
        val actCenter = requireView().findViewById<LinearLayout>(R.id.actCenter)
        val submitObject = requireView().findViewById<ListItem>(R.id.submitObject)
        val invite = requireView().findViewById<View>(R.id.invite)
        val service = requireView().findViewById<View>(R.id.service)
        val set = requireView().findViewById<View>(R.id.set)
        val beAnchor = requireView().findViewById<View>(R.id.beAnchor)
        set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SettingActivity.Companion.start(context)
            }
        })
        invite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                WebActivity.start(context, WebUtil.getUrl("invitef"))
            }
        })
        wallet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // checkLogin() gates the wallet, sign card, level, history and followed-anchor
                // links. When it returns false, the page is not opened.
                if (GlobalViewModel.checkLogin()) {
                    WebActivity.start(context, WebUtil.getUrl("integralwallet"))
                }
            }
        })
        // The sign card opens the same wallet page as the wallet row.
        cvSign.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (GlobalViewModel.checkLogin()){
                    WebActivity.start(context, WebUtil.getUrl("integralwallet"))
                }
            }
        })
        myLevel.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                if (GlobalViewModel.checkLogin()){
                    WebActivity.start(context, WebUtil.getUrl("viplevel"))
                }
            }

        })
        watchHistory.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (GlobalViewModel.checkLogin()){
                    WebActivity.start(context, WebUtil.getUrl("history"))
                }
            }
        })
        watchAnchor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (GlobalViewModel.checkLogin()){
                    WebActivity.start(context, WebUtil.getUrl("subscribe"))
                }
            }
        })

        verifyAnchor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A loaded server config takes priority: the ad URL opens in a browser whatever
                // the login state. Only without a config does the login check apply, leading
                // either to the login screen or to the realname page.
                if (GlobalViewModel.serverConfig.value != null) {
                    App.openBrowser(
                            v.context,
                            GlobalViewModel.serverConfig.value!!.match_ad_url
                    )
                } else if (!User.INSTANCE.isLogin()) {
                    LoginActivity.start(context)
                } else {
                    val status = User.INSTANCE.getUserInfo()?.realStatus
                    WebActivity.start(
                            context,
                            WebUtil.getUrl("realname")
                    )
                }
            }
        })
        submitObject.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                FeedbackActivity.Companion.start(context)
            }

        })
        actCenter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The action is logged with code 24 before the activity page opens.
                GlobalViewModel.logAction(24)
                WebActivity.start(context, WebUtil.getUrl("activity"))
            }
        })
        beAnchor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AnchorActivity.Companion.start(v.context)
            }
        })
        service.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Without a loaded server config there is no service_uid, so the tap does nothing.
                GlobalViewModel.serverConfig.value?.let {
                    UserData.toServiceChat(context, it.service_uid)
                }
            }
        })
        val config = GlobalViewModel.serverConfig.value
        // The wallet is hidden only when a config is loaded and its shop_open_status is 2. Any
        // other value, or no config yet, shows it. The check runs once here, so a config that
        // arrives later does not change it.
        if (GlobalViewModel.serverConfig.value == null || config == null || config.shop_open_status != 2) {
            visible(wallet)
        } else {
            gone(wallet)
        }
        // The ad image replaces the verifyAnchor picture only when a config is loaded and
        // match_ad_img is not empty.
        if (GlobalViewModel.serverConfig.value != null && GlobalViewModel.serverConfig.value!!.match_ad_img.length > 0) {
            ImageLoadUtil.load(verifyAnchor, GlobalViewModel.serverConfig.value?.match_ad_img)
        }

        val user = UserData.user

        // Each branch sets the badge image and yields a title string, which becomes myLevel's end
        // title. For example, vipLevel 3 gives ic_vip_3 and levelGold.
        val vipLevel = user?.vipLevel
        visible(imgVip)
        // Levels above 4 and a missing level fall through to the top badge
        val resId = when (vipLevel) {
            0 -> {
                imgVip.setImageResource(R.drawable.ic_vip_0)
                R.string.levelNormal
            }
            1 -> {
                imgVip.setImageResource(R.drawable.ic_vip_1)
                R.string.levelBronze
            }
            2 -> {
                imgVip.setImageResource(R.drawable.ic_vip_2)
                R.string.levelSilver
            }
            3 -> {
                imgVip.setImageResource(R.drawable.ic_vip_3)
                R.string.levelGold
            }
            4 -> {
                imgVip.setImageResource(R.drawable.ic_vip_4)
                R.string.levelPlatinum
            }
            else -> {
                imgVip.setImageResource(R.drawable.ic_vip_5)
                R.string.levelDynamand
            }
        }
        myLevel.setEndTitle(getString(resId))
    }

    /**
     * sticky = true makes EventBus deliver the last posted LoginFreeLanEvent when this subscriber
     * registers, so an event posted earlier still triggers a sign-status fetch. MAIN runs the
     * handler on the UI thread, where userSignStatus updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventLoginFree(event: LoginFreeLanEvent){
        userSignStatus()
    }
    override fun onResume() {
        super.onResume()
        // The setting icon shows only while logged in. It is rechecked on every resume, so it
        // follows login changes made on other screens.
        requireView().findViewById<ImageView>(R.id.setting).let {
            if (User.INSTANCE.isLogin()) {
                visible(it)
            } else {
                gone(it)
            }
        }
        // The sign status is fetched again on each resume, but only while logged in.
        if (User.INSTANCE.isLogin()){
            userSignStatus()
        }
    }
}
