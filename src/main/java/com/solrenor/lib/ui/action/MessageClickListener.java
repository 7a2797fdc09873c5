package com.solrenor.lib.ui.action;

import android.view.View;

import com.solrenor.lib.entity.Message;

/** Receives a long click on a message. */
public interface MessageClickListener {
    /**
     * view is the message view that was long-pressed.
     */
    void onClickMessage(View view, Message message);
}
