/*
 * Runnable that shows the small-video permission dialog over its activity, passing itself to the
 * callback so the callback can reach that activity.
 */
package com.velvera.live.main

import com.solrenor.im.common.NAskDialog
import com.velvera.live.R

class HomeActivityOnEventRequestFloatPermissionClosure(val activity: HomeActivity) : Runnable {

    override fun run() {
        NAskDialog.show(
            activity,
            activity.getString(R.string.smallVideo),
            activity.getString(R.string.smallVideoTips),
            HomeActivityFloatPermissionCallback(this)
        )
    }
}
