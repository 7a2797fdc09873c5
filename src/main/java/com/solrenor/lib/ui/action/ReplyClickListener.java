package com.solrenor.lib.ui.action;

import com.solrenor.lib.entity.Message;

/** Receives the "reply" action on a message. */
public interface ReplyClickListener {
    /**
     * message is the one to quote; the input bar shows it through setReply.
     */
    void onReplyClick(Message message);
}
