/*
 * Click handler that opens the message screen using the clicked view's context.
 */
package com.velvera.live.room.chat

import android.view.View
import com.solrenor.im.conversion.MessageFragment

object ChatFragmentOnContentViewCreatedClosure9 : View.OnClickListener {

    override fun onClick(v: View) {
        MessageFragment.start(v.context)
    }
}
