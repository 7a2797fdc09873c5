/*
 * Carries the result of changing a group card name as a String rather than a numeric code.
 */
package com.solrenor.lib.event;

/**
 * 更改群名片
 */
public class GroupNickNameEvent {

    public String result;

    public GroupNickNameEvent(String result) {
        this.result = result;
    }


    public static GroupNickNameEvent getInstance(String result) {
        return new GroupNickNameEvent(result);
    }
}
