/*
 * Carries the result code of a group join confirmation; the constants name 14, where a join still
 * waits for group verification, and 20, an invalid group QR code.
 */
package com.solrenor.lib.event;

/**
 * 加入群聊确认
 */
public class GroupJoinConfirmEvent {
    /**
     * 扫码加入群， 群需要确认 ，需要在此接收到此通知前 ，一直是加群中
     */
    public static final int RESULT_CODE_GROUP_NEED_VERIFY = 14;
    /**
     * 二维码失效
     */
    public static final int RESULT_CODE_INVALID_GQRCODE = 20;


    public int result;

    public GroupJoinConfirmEvent(int result) {
        this.result = result;
    }

    public static GroupJoinConfirmEvent getInstance(int result) {
        return new GroupJoinConfirmEvent(result);
    }

}
