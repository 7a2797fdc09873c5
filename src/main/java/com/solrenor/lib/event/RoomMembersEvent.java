/*
 * Carries a room's member list as passed, without the sorting that MemberListEvent applies to
 * group members.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;

import java.util.List;

/**
 * 成员列表
 */
public class RoomMembersEvent {

    public List<User> userList;

    public RoomMembersEvent(List<User> userList) {
        this.userList = userList;
    }

    public static RoomMembersEvent getInstance(List<User> userList) {

        return new RoomMembersEvent(userList);
    }


}
