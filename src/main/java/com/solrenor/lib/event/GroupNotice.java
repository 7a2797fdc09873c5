/*
 * Wraps a Group whose information was updated, passed by reference through the constructor or
 * getInstance.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Group;

/**
 * 通知群聊信息更新
 */
public class GroupNotice {
    public Group group;

    public GroupNotice(Group group) {
        this.group = group;
    }

    public static GroupNotice getInstance(Group group) {
        return new GroupNotice(group);
    }
}
