package com.solrenor.im.data;

import com.solrenor.lib.entity.Message;

import java.util.List;

/**
 * Media messages handed to the gallery screen as one JSON intent extra.
 */
public class MessageList {
    /**
     * Null until setList; getList returns the same list that was set.
     */
    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }
}
