/*
 * Dialog callback: the positive choice opens the login screen from the application context, and
 * the negative choice does nothing.
 */
package com.velvera.live.room.chat

import app.im.AppContext
import com.solrenor.im.common.NAskDialog
import com.solrenor.im.login.LoginActivity

class ChatFragmentOnErrorEventClosure : NAskDialog.Callback {

    override fun onPositive() {
        LoginActivity.start(AppContext.getContext(), false)
    }

    override fun onNegative() {

    }
}
