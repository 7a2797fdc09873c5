/*
 * Shows the current user's avatar, nickname, ID and QR code image, all read once from
 * UserData.user in onCreate, so later changes appear only when the activity is recreated.
 */
package com.solrenor.im.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.im.R
import app.res.ResourceIds
import com.solrenor.lib.data.UserData
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.loadRound
import com.velvera.base.vm.DefaultViewModel

class MQrCodeActivity : BaseStatefulActivity<DefaultViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fr_my_qrcode)
        // Falls back to default_head when the avatar cannot be shown.
        loadRound(findViewById<ImageView>(ResourceIds.header), UserData.user?.headurl, R.drawable.default_head)
        findViewById<TextView>(ResourceIds.nickName).text = UserData.user?.nickname
        findViewById<TextView>(ResourceIds.fidText).text = "${getString(R.string.setID)}: ${UserData.user?.fid}"
        // The QR code is loaded from the user's qrcode value, not generated here, and no
        // placeholder is passed.
        loadRound(findViewById<ImageView>(ResourceIds.qrcode), UserData.user?.qrcode)
    }

    companion object {

        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MQrCodeActivity::class.java))
        }
    }

}
