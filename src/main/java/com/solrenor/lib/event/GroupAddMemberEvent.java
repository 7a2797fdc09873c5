/*
 * Reports the outcome of adding group members as an int code, with named success, failure and FULL
 * constants; the constructor always replaces the success default.
 */
package com.solrenor.lib.event;

/**
 * 成员增加变动
 */
public class GroupAddMemberEvent {
    public static final int EVENT_ADD_MEMBER_SUCCESS = 1;

    public static final int EVENT_ADD_MEMBER_FAIL = 0;

    public static final int EVENT_ADD_MEMBER_FULL = 24;

    public int result = EVENT_ADD_MEMBER_SUCCESS;

    public GroupAddMemberEvent(int result) {
        this.result = result;
    }

    public static GroupAddMemberEvent getInstance(int result) {
        return new GroupAddMemberEvent(result);
    }
}
