/*
 * Shows a group's QR code page. Group icons and name come straight from ImApi.getGroupInfo, and
 * then two requests run. getGroupCodeByGroupKey fetches text for the group and only prints the
 * response. getGroupQRCode loads the code image and writes its expiry into a tip line. A failure
 * in either request posts InviteDataEvent.getInstance(null) on the default EventBus rather than
 * changing this screen.
 */
package com.solrenor.im.groupdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import app.res.R
import app.res.ResourceIds
import app.im.ImApi

import com.solrenor.lib.data.GroupQRCode
import com.solrenor.lib.data.HttpData
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.vm.DefaultViewModel

import org.greenrobot.eventbus.EventBus

import rx.Observer

import java.util.Objects

class GQrCodeActivity : BaseStatefulActivity<DefaultViewModel>() {
    /**
     * A missing extra reads as 0, and the id is narrowed with toInt for both requests.
     */
    private val groupId by lazy { intent.getLongExtra("groupId", 0L) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_group_qrcode)
        val group = ImApi.getInstance().getGroupInfo(groupId)
        // The icon view is filled only when the group has at least one head URL.
        if (group.headUrls != null && group.headUrls.size > 0) {
            findViewById<UserIconView>(ResourceIds.header).setIconUrls(group.headUrls as List<Objects>)
        }
        findViewById<TextView>(ResourceIds.nickName).text = group.groupname
        // The address line is hidden every time this page opens.
        findViewById<TextView>(ResourceIds.myAddress).gone()
        getGroupCodeByGroupKey()
        getGroupQRCode()
    }

    private fun getGroupCodeByGroupKey() {
        ImApi.getInstance().fetchText(groupId.toInt()) .subscribe(object : Observer<HttpData<String>> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                EventBus.getDefault().post(com.solrenor.lib.event.InviteDataEvent.getInstance(null))
            }

            override fun onNext(t: HttpData<String>?) {
                // The response is only written to standard output, and nothing on screen depends
                // on it.
                println("getGroupCodeByGroupKey$t")
            }
        })
    }

    private fun getGroupQRCode() {
        ImApi.getInstance().getGroupQrCode(groupId.toInt()).subscribe(object : Observer<GroupQRCode> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                EventBus.getDefault().post(com.solrenor.lib.event.InviteDataEvent.getInstance(null))
            }

            override fun onNext(t: GroupQRCode) {
                findViewById<ImageView>(ResourceIds.qrcode).load(t.groupqrcode)
                // One is added to getMonth's result and nothing to getDay's. For example, a
                // getMonth of 2 with a getDay of 9 yields "3 <monthy> 9 <day>", which then fills
                // the groupQRCodeTips format.
                val month = TimeUtil.getMonth(t.expiretm) + 1
                val day = TimeUtil.getDay(t.expiretm)
                val tipTime: String = "$month ${getString(R.string.monthy)} $day ${getString(R.string.day)}"
                findViewById<TextView>(ResourceIds.tvTimeOut).text = getString(R.string.groupQRCodeTips, tipTime)
            }

        })
    }

    companion object {
        fun start(context: Context, groupId: Long?) {
            context.startActivity(Intent(context, GQrCodeActivity::class.java).apply {
                // No FLAG_ACTIVITY_NEW_TASK is added here, unlike ChatMemberDetailActivity.start,
                // so callers should pass a context that can start an activity directly.
                putExtra("groupId", groupId)
            })
        }
    }
}
