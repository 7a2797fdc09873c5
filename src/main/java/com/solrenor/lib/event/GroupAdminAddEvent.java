/*
 * Carries the int result code of adding a group admin; the constructor always overwrites the
 * initial 0.
 */
package com.solrenor.lib.event;

/**
 * 添加管理
 */
public class GroupAdminAddEvent {

    public int result = 0;

    public GroupAdminAddEvent(int result) {
        this.result = result;
    }

    public static GroupAdminAddEvent getInstance(int result) {

        return new GroupAdminAddEvent(result);
    }
}
