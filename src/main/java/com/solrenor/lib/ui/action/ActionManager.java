/*
 * Process-wide singleton that forwards message clicks and reply clicks to one listener of each
 * kind. Each setter replaces the earlier listener, and a click that arrives while its listener is
 * null is dropped.
 */
package com.solrenor.lib.ui.action;

import android.view.View;

import com.solrenor.lib.entity.Message;

public class ActionManager {

    public static ActionManager actionManager = new ActionManager();

    public static ActionManager getInstance(){
        return actionManager;
    }

    public MessageClickListener messageClickListener;
    public ReplyClickListener replyClickListener;

    public void onMessageClick(final View view, final Message message) {
        if (messageClickListener != null) {
            messageClickListener.onClickMessage(view, message);
        }
    }

    public void onReplyClick(Message message) {
        if (replyClickListener != null) {
            replyClickListener.onReplyClick(message);
        }
    }

    public void setMessageClickListener(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    public void setReplyClickListener(ReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }
}
