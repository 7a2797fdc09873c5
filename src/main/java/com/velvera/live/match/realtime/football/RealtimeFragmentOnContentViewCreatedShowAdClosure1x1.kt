/*
 * Click listener that opens its stored url through ChatUtils.openLink, using the clicked view's
 * context.
 */
package com.velvera.live.match.realtime.football

import android.view.View
import app.chat.facade.ChatUtils

class RealtimeFragmentOnContentViewCreatedShowAdClosure1x1(private val url: String) : View.OnClickListener {

    override fun onClick(it: View) {
        ChatUtils.openLink(it.context, url)
    }
}
