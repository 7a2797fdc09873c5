/*
 * Handles the two buttons of the floating-window permission dialog. Declining stores a preference
 * flag; accepting opens the system overlay-permission settings for this app.
 */
package com.velvera.live.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.solrenor.im.common.NAskDialog
import app.storage.PrefStore

class HomeActivityFloatPermissionCallback(private val runnable: HomeActivityOnEventRequestFloatPermissionClosure) :
    NAskDialog.Callback {
    override fun onNegative() {
        // The key is used exactly as spelled here, so any reader of it must use the same spelling.
        PrefStore.put("SAMLL_VIDEO_SETTING", true)
    }

    override fun onPositive() {
        runnable.activity.startActivity(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + runnable.activity.packageName)
            )
        )
    }
}
