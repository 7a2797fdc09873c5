package com.solrenor.lib.ui.action;

import com.solrenor.lib.entity.Message;

/** Receives the action picked from a message's drop-down menu. */
public interface ActionListener {
    /**
     * action names the menu entry picked; chatId is passed along with the message.
     */
    void handleAction(String action, Message message, long chatId);
}
