/*
 * Carries the result of setting a payment password as an int code, together with an auth code
 * string.
 */
package com.solrenor.lib.event;

/**
 * 支付密码设置结果
 */
public class PayAuthEvent {

    public int result;

    public String authCode;

    public PayAuthEvent(int result, String authCode) {
        this.result = result;
        this.authCode = authCode;
    }

    public static PayAuthEvent getInstance(int result, String authCode) {
        return new PayAuthEvent(result, authCode);
    }

}
