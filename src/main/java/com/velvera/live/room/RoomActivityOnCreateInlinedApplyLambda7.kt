/*
 * Retry click handler that hides the player's error view, calls changeRouter(false) on the
 * activity, and then restarts playback through startPlayLogic.
 */
package com.velvera.live.room

import android.view.View

import com.velvera.player.VideoPlayer

class RoomActivityOnCreateInlinedApplyLambda7(
    private val player: VideoPlayer,
    private val activity: RoomActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        player.hideErrorView()
        activity.changeRouter(false)
        player.startPlayLogic()
    }
}
