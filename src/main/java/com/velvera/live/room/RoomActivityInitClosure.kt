/*
 * Click handler that records action 4 and then shares the loaded share configuration as a single
 * text.
 */
package com.velvera.live.room

import android.view.View

import com.velvera.live.api.GlobalViewModel
import com.velvera.live.main.mine.share.Share

object RoomActivityInitClosure : View.OnClickListener {
    override fun onClick(view: View?) {
        GlobalViewModel.logAction(4)
        GlobalViewModel.shareConfig.value?.run {
            // Joins title, text and download URL as three newline-separated lines; when
            // shareConfig holds null, nothing is shared but the action is still logged.
            val buffer = StringBuilder()
            buffer.append(shareTitle)
            buffer.append("\n")
            buffer.append(shareText)
            buffer.append("\n")
            buffer.append(downloadUrl)
            Share.share(buffer.toString())
        }
    }
}
