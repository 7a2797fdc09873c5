/*
 * Reports a group name change with a result code, the new name and the group id, all passed to the
 * constructor, so the success default on result never survives construction.
 */
package com.solrenor.lib.event;

/**
 * 群主修改名称
 */
public class GroupChangeInfoEvent {
    public static final int EVENT_CHANGE_INFO_SUCCESS = 1;

    public int result = EVENT_CHANGE_INFO_SUCCESS;

    /**
     * 新的组名
     */
    public String groupName;
    public int groupId;

    public GroupChangeInfoEvent(int result, String groupName, int groupId) {
        this.result = result;
        this.groupName = groupName;
        this.groupId = groupId;
    }

    public static GroupChangeInfoEvent getInstance(int result, String groupName, int groupId) {
        return new GroupChangeInfoEvent(result, groupName, groupId);
    }
}
