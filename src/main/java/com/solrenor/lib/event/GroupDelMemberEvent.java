/*
 * Carries an int result for a member decrease, where 1 means a member was removed and 2 means the
 * group was quit; the constructor always replaces the default.
 */
package com.solrenor.lib.event;

/**
 * 成员减少变动
 */
public class GroupDelMemberEvent {
    public static final int EVENT_DEL_MEMBER_SUCCESS = 1;
    public static final int EVENT_QUIT_GROUP_SUCCESS = 2;

    public int result = EVENT_DEL_MEMBER_SUCCESS;

    public GroupDelMemberEvent(int result) {
        this.result = result;
    }

    public static GroupDelMemberEvent getInstance(int result) {
        return new GroupDelMemberEvent(result);
    }
}
