/*
 * Reports one stage of the network connection as an int status. The codes do not follow stage
 * order: the PHP and socket attempts use 2 and 4, their successes 3 and 5, and their failures 6
 * and 7.
 */
package com.solrenor.lib.event;

/**
 * 网络连接的各个阶段状态
 */
public class NetEvent {

    public static final int STATUS_CONNECT_SUCCESS = 1;

    public static final int STATUS_CONNECT_PHP = 2;
    public static final int STATUS_CONNECT_PHP_SUCCESS = 3;
    public static final int STATUS_CONNECT_PHP_FAIL = 6;

    public static final int STATUS_CONNECT_SOCK = 4;
    public static final int STATUS_CONNECT_SOCK_SUCCESS = 5;
    public static final int STATUS_CONNECT_SOCK_FAIL = 7;

    public int status;

    public NetEvent(int status) {
        this.status = status;
    }

    public static NetEvent getInstance(int status) {
        return new NetEvent(status);
    }
}
