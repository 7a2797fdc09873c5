/*
 * Permission callback that does nothing when access is granted and shows a not-allowed toast when
 * it is denied.
 */
package com.solrenor.im.chat

import app.im.R
import app.media.ToastUtil
import com.blankj.utilcode.util.PermissionUtils

/**
 * Photo album related permission callback
 */
class ChatActivityOnResumeClosure : PermissionUtils.SimpleCallback {
    override fun onGranted() {}

    override fun onDenied() {
        ToastUtil.show(R.string.notAllowedPhotoFile)
    }
}
