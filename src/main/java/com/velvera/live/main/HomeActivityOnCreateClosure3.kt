/*
 * Click handler that posts the shared MessageReadAll instance to subscribers on the default
 * EventBus.
 */
package com.velvera.live.main

import android.view.View
import com.solrenor.lib.event.MessageReadAll
import org.greenrobot.eventbus.EventBus

object HomeActivityOnCreateClosure3 : View.OnClickListener {
    override fun onClick(it: View?) {
        EventBus.getDefault().post(MessageReadAll.getInstance())
    }
}
