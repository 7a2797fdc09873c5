/*
 * Singleton that passes resend requests for a message to one StatusClickListener; requests that
 * arrive while no listener is set are ignored.
 */
package com.solrenor.lib.ui.action;

import com.solrenor.lib.entity.Message;

public class MessageAction {

    public static MessageAction actionManager = new MessageAction();

    public static MessageAction getInstance() {
        return actionManager;
    }

    public StatusClickListener statusClickListener;

    public void sendMessageAgain(Message message) {
        if (statusClickListener != null) {
            statusClickListener.sendMessageAgain(message);
        }
    }

    public void setStatusClickListener(StatusClickListener statusClickListener) {
        this.statusClickListener = statusClickListener;
    }


}
