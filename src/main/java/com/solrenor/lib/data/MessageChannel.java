/*
 * Pairs a content string with a list of integer channel values. The list is stored by reference
 * and is null until it is set.
 */
package com.solrenor.lib.data;

import java.util.ArrayList;

public class MessageChannel {
    public ArrayList<Integer> channel;
    public String content;

    public ArrayList<Integer> getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public void setChannel(ArrayList<Integer> channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
