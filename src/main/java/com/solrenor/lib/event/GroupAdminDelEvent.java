/*
 * Carries the int result code of removing a group admin; the constructor always overwrites the
 * initial 0.
 */
package com.solrenor.lib.event;

/**
 * 删除管理
 */
public class GroupAdminDelEvent {

    public int result = 0;

    public GroupAdminDelEvent(int result) {
        this.result = result;
    }

    public static GroupAdminDelEvent getInstance(int result) {

        return new GroupAdminDelEvent(result);
    }
}
