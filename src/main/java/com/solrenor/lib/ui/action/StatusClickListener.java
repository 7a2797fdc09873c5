package com.solrenor.lib.ui.action;

import com.solrenor.lib.entity.Message;

/** Receives a tap on the failed-send mark of a message. */
public interface StatusClickListener {
    /**
     * message is the one whose send failed and is to be sent again.
     */
    void sendMessageAgain(Message message);
}
