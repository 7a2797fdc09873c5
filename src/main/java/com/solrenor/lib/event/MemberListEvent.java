/*
 * Carries a group's member list and group id; the constructor sorts the given list in place with
 * FriendListEvent.sortUsers, but unlike FriendListEvent it keeps the current user.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;

import java.util.List;

/**
 * 接收群成员
 */
public class MemberListEvent {

    public List<User> userList;

    public int groupId;

    public MemberListEvent(List<User> userList, int groupId) {
        this.userList = FriendListEvent.sortUsers(userList);
        this.groupId = groupId;
    }

    public static MemberListEvent getInstance(List<User> userList, int groupId) {

        return new MemberListEvent(userList, groupId);
    }
}
