/*
 * Wraps the InviteData submitted when inviting friends into a group chat, passed on unchanged.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.InviteData;

/**
 * 用于邀好友 进群聊 访问接口数据提交
 */

public class InviteDataEvent {
    public InviteData inviteData;

    public InviteDataEvent(InviteData inviteData) {
        this.inviteData = inviteData;
    }

    public static InviteDataEvent getInstance(InviteData inviteData) {
        return new InviteDataEvent(inviteData);
    }

}
