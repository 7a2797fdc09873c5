/*
 * Carries a list of groups holding group information, stored by reference without filtering or
 * sorting.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Group;

import java.util.List;

/**
 * 群聊信息
 */
public class GroupInfoEvent {
    public List<Group> groups;

    public GroupInfoEvent(List<Group> groups) {
        this.groups = groups;
    }

    public static GroupInfoEvent getInstance(List<Group> groups) {
        return new GroupInfoEvent(groups);
    }
}
