/*
 * Shows the update dialog after a version check. If is_force is 1, the update is forced;
 * otherwise, if is_up is 1, a normal dialog opens. Nothing appears when data or up_notice is null,
 * or when the request fails.
 */
package com.velvera.live.api

import android.content.Context
import com.velvera.base.net.RequestListener
import com.velvera.live.common.UpdateDialog
import com.velvera.live.entity.CheckUpdate

//region 检测版本更新
class GlobalViewModelCheckUpdateClosure(private val context: Context) : RequestListener<CheckUpdate>() {
    override fun onSuccess(data: CheckUpdate?) {
        if (data != null && data.up_notice != null) {
            if (data.is_force == 1) {
                UpdateDialog.show(context, data.up_url, data.up_notice!!, isForceUpdate = true)
            } else if (data.is_up == 1) {
                UpdateDialog.show(context, data.up_url, data.up_notice!!)
            }
        }
    }

    override fun onFail(t: Throwable?) {

    }
}
