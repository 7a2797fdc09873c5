/*
 * Reports a red packet claim with an int result and the red packet id, both replacing their zero
 * defaults.
 */
package com.solrenor.lib.event;

/**
 * 领取红包返回
 */

public class RedBagGetEvent {


    public int result = 0;
    public int redBagId = 0;

    public RedBagGetEvent(int result, int redBagId) {
        this.result = result;
        this.redBagId = redBagId;
    }

    public static RedBagGetEvent getInstance(int result, int redBagId) {
        return new RedBagGetEvent(result, redBagId);
    }
}
