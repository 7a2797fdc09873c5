/*
 * Carries the notification string for the latest requests, used to show a red dot on the Mine
 * page.
 */
package com.solrenor.lib.event;

/**
 * 获取最新的请求 发送给Mine 显示小红点
 */
public class MsgBoxNty {
    public String msgNotify;

    public MsgBoxNty(String msgNotify) {
        this.msgNotify = msgNotify;
    }

    public static MsgBoxNty getInstance(String msgNotify) {
        return new MsgBoxNty(msgNotify);
    }

}
