/*
 * Hosts a web page and registers a JavaScript bridge named `android`, whose callbacks open login,
 * messages, settings, chat, other web pages, an external browser or the remote-play dialog. The
 * page reloads on resume if the fragment was stopped for more than 60 seconds. `load` can also
 * schedule one extra reload 500 ms later.
 */
package com.velvera.live.widget

import android.view.View

import app.im.TaskRunner
import app.chat.facade.ChatUtils
import com.solrenor.im.conversion.MessageFragment
import com.solrenor.im.login.LoginActivity
import com.solrenor.im.mine.UserSettingActivity
import com.solrenor.lib.activity.WebActivity
import com.solrenor.lib.activity.WebAndroidInterface
import com.solrenor.lib.activity.WebJsInterfaceCallback
import com.solrenor.lib.event.GoMainEvent
import com.velvera.base.fragment.WebViewFragment
import com.velvera.live.R
import com.velvera.live.api.WebUtil
import com.velvera.live.remoteplay.RemotePlayDialog
import org.greenrobot.eventbus.EventBus

open class WebFragment : WebViewFragment() {

    var webUrl: String? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_home_web
    }

    /**
     * Set when the fragment is created and updated in `onStop`. `onResume` compares against it, so
     * the first resume never reloads unless a minute has passed since creation.
     */
    var updateLastTime: Long = System.currentTimeMillis()


    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        //注册JS交互接口
        agentWeb.getJsInterfaceHolder().addJavaObject("android", context?.let {
            WebAndroidInterface(agentWeb, it,
                object : WebJsInterfaceCallback {
                    override fun toLogin() {
                        LoginActivity.start(context)
                    }

                    override fun toMessage() {
                        MessageFragment.start(context!!)
                    }

                    override fun toHome() {
                        // Runs the local exit step, then posts an event asking the main screen to
                        // switch, with both arguments set to 0.
                        exit()
                        EventBus.getDefault().post(GoMainEvent(0, 0))
                    }

                    override fun toEditInfo() {
                        UserSettingActivity.start(context)
                    }

                    override fun toWeb(url: String, args: String?) {
                        val webData = WebUtil.getWebData(args)
                        // The title bar is hidden unless the parsed arguments say otherwise.
                        WebActivity.start(context, url, webData?.showBar ?: false)
                    }

                    override fun toChat(args: String?) {
                        val webData = WebUtil.getWebData(args)
                        // A missing uid falls back to 0.
                        WebUtil.goChat(it, webData?.uid?.toLong() ?: 0L)
                    }

                    override fun toBrowser(url: String) {
                        ChatUtils.openLink(context, url)
                    }

                    override fun toBack() {
                        exit()
                    }

                    override fun toRemotePlay(data: String?) {
                        // The dialog needs the hosting FragmentActivity; detached, nothing shows.
                        RemotePlayDialog.show(activity, data)
                    }
                })
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun exit() {
        // do nothing
    }

    override fun onResume() {
        super.onResume()
        // 60000 ms is one minute measured from the last `onStop`.
        if (System.currentTimeMillis() - updateLastTime > 60000) {
            refresh()
        }
    }

    override fun onStop() {
        super.onStop()
        updateLastTime = System.currentTimeMillis()
    }

    fun refresh() {
        // Reloads whatever page the web view currently shows, not necessarily `webUrl`.
        agentWeb.getUrlLoader().reload()
    }


    fun load(url: String, refreshLater: Boolean = false) {
        webUrl = url
        agentWeb.getUrlLoader().loadUrl(url)

        if (refreshLater)
            // The extra reload is posted to the main thread after 500 ms and reloads the page
            // loaded just above.
            TaskRunner.getInstance().runOnMainThreadDelayed({ refresh() }, 500)
    }

}
