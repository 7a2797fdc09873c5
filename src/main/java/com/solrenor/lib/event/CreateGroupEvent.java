/*
 * Carries the Group from a successful group creation, built through the constructor or the
 * matching getInstance factory.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Group;

/**
 * 创建群聊成功
 */
public class CreateGroupEvent {

    public Group group;

    public CreateGroupEvent(Group group) {
        this.group = group;
    }

    public static CreateGroupEvent getInstance(Group group) {
        return new CreateGroupEvent(group);
    }
}
