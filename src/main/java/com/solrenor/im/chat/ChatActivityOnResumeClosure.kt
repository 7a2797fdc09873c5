package com.solrenor.im.chat

import app.im.R
import app.im.lib.util.ToastUtil
import c.b.a.d.r

/**
 * Photo album related permission callback
 */
class ChatActivityOnResumeClosure : r.f_2 {
    override fun onGranted() {}

    /**
     * A denial only shows a toast; a grant needs no action.
     */
    override fun onDenied() {
        ToastUtil.show(R.string.notAllowedPhotoFile)
    }
}
