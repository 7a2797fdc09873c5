package com.solrenor.lib.entity;

import java.util.List;

/**
 * What a web page hands to the toChat bridge: the user to chat with and the messages to send.
 */
public class WebData {
    public long uid;
    /**
     * Each string is sent to uid as a message of its own.
     */
    public List<String> message;

    public long getUid() {
        return uid;
    }

    public List<String> getMessage() {
        return message;
    }
}
