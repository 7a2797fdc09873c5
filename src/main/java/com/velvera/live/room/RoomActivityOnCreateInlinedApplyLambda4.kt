/*
 * Click handler that pauses the player, opens the remote-play dialog for the activity's liveUrl
 * and logs action 7.
 */
package com.velvera.live.room

import android.view.View

import com.velvera.live.api.GlobalViewModel
import com.velvera.live.remoteplay.RemotePlayDialog
import com.velvera.player.VideoPlayer

class RoomActivityOnCreateInlinedApplyLambda4(
    private val player: VideoPlayer,
    private val activity: RoomActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        player.onVideoPause()
        RemotePlayDialog.show(view.context, activity.liveUrl)
        GlobalViewModel.logAction(7)
    }
}
