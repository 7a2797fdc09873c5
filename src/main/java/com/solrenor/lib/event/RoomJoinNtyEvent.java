/*
 * Reports a new member joining a room, carrying the room key and the joining User, both set in the
 * constructor.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;

/**
 * 有新成员加入
 */
public class RoomJoinNtyEvent {

    public int roomKey;
    public User user;

    public RoomJoinNtyEvent(int roomKey, User user) {
        this.roomKey = roomKey;
        this.user = user;
    }

    public static RoomJoinNtyEvent getInstance(int roomKey, User user) {

        return new RoomJoinNtyEvent(roomKey, user);
    }
}
