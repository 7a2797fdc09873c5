/*
 * Holds the int result of a PC QR code login attempt, set through the constructor.
 */
package com.solrenor.lib.event;

/**
 * PC 扫码登录状态
 */
public class PCAuthEvent {

    public int result;

    public PCAuthEvent(int result) {
        this.result = result;
    }

    public static PCAuthEvent getInstance(int result) {
        return new PCAuthEvent(result);
    }
}
