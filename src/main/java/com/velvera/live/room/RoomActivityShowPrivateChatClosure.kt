/*
 * Click handler that starts MessageFragment from the clicked view's context.
 */
package com.velvera.live.room

import android.view.View

import com.solrenor.im.conversion.MessageFragment

object RoomActivityShowPrivateChatClosure : View.OnClickListener {
    override fun onClick(view: View) {
        MessageFragment.start(view.context)
    }
}
