/*
 * Holds a boolean result for a group announcement change, set in the constructor.
 */
package com.solrenor.lib.event;

/**
 * 群公告
 */
public class GroupNoticeModifyEvent {

    public boolean result;

    public GroupNoticeModifyEvent(boolean result) {
        this.result = result;
    }

    public static GroupNoticeModifyEvent getInstance(boolean  result) {
        return new GroupNoticeModifyEvent(result);
    }
}
