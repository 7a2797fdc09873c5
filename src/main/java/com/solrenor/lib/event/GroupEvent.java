/*
 * Wraps the group list as passed, with no copying or sorting, unlike the user lists in
 * FriendListEvent.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Group;

import java.util.List;

/**
 * 群聊列表信息
 */
public class GroupEvent {
    public List<Group> groupList;

    public GroupEvent(List<Group> groupList) {
        this.groupList = groupList;
    }

    public static GroupEvent getInstance(List<Group> groupList) {
        return new GroupEvent(groupList);
    }
}
