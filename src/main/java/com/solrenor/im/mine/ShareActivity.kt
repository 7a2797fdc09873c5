/*
 * Builds an invite screen: the user's avatar and nickname, a QR code generated locally from the
 * user's download URL and fid, and buttons to save a screenshot, copy the invite link and share
 * the invite text. The copy and share buttons get listeners only after an InviteDataEvent carrying
 * non-null InviteData reaches onInviteDataEvent, which hands it to initData. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, so events are handled for its
 * whole lifetime.
 */
package com.solrenor.im.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.media.ImageLoader
import app.media.QrCodeEncoder
import app.media.ToastUtil
import app.im.ImApi
import app.res.ColorResources
import app.res.R
import app.res.ResourceIds
import app.base.common.util.ColorCompat
import com.solrenor.im.util.ClipboardUtil
import com.solrenor.lib.data.InviteData
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.InviteDataEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.getDimen
import com.velvera.base.util.loadRound
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareActivity : BaseStatefulActivity<DefaultViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_share)
        loadRound(findViewById<ImageView>(ResourceIds.header), UserData.user?.headurl, R.drawable.default_head)
        findViewById<TextView>(ResourceIds.nickName).text = UserData.user?.nickname
        EventBus.getDefault().register(this)
        ImApi.getInstance().resumeAll()
        // For example, a downurlcode D and fid 42 give "D?fid=42"; null parts are rendered as the
        // text "null".
        var url = "${UserData.user?.downurlcode}?fid=${UserData.user?.fid}"
        // The same dp100 dimension is passed twice, giving a square code.
        val bitMap = getDimen(R.dimen.dp100)
        val barCode = getDimen(R.dimen.dp100)

        // If the encoder returns null, the qrcode view keeps whatever the layout set.
        QrCodeEncoder.createQrCode(
                url, bitMap, barCode, "UTF-8", "L", "2",
                ColorCompat.getColor(ColorResources.black),
                ColorCompat.getColor(ColorResources.white))?.let {
            findViewById<ImageView>(ResourceIds.qrcode).setImageBitmap(it)
        }
        findViewById<ImageView>(ResourceIds.saveImage).setOnClickListener {
            // The toast appears only when saveScreenshot returns true; a failed save shows
            // nothing.
            if (ImageLoader.saveScreenshot(this)) {
                ToastUtil.showToast(R.string.savedToLocal)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteDataEvent(event: InviteDataEvent) {
        val inviteData = event.inviteData
        // Null invite data leaves the copy and share buttons without listeners.
        if (inviteData != null) {
            initData(inviteData)
        }
    }

    private fun initData(inviteData: InviteData) {
        // Each later event replaces both listeners, so the most recent InviteData is what gets
        // copied and shared.
        findViewById<ImageView>(ResourceIds.copyLink).setOnClickListener {
            // Copies inviteqrcodeurl, labelled with the invite string, and then confirms with a
            // toast.
            ClipboardUtil.copy(inviteData.inviteqrcodeurl, getString(R.string.invite))
            ToastUtil.showToast(R.string.areadyCopy)
        }
        findViewById<ImageView>(ResourceIds.btnMore).setOnClickListener {
            // Shares qrcodecontent, not the copied link.
            share(inviteData.qrcodecontent)
        }
    }

    private fun share(shareContent: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareContent)
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(intent, title))
    }

    companion object {

        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ShareActivity::class.java))
        }
    }

}
