/*
 * Wraps red packet info; no constructor sets result, so it stays 0 unless a caller assigns the
 * public field.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.RedBagInfo;

/**
 * 红包信息
 */

public class RedBagInfoEvent {


    public int result = 0;
    public RedBagInfo bagInfo;

    public RedBagInfoEvent(RedBagInfo bagInfo) {
        this.bagInfo = bagInfo;
    }

    public static RedBagInfoEvent getInstance(RedBagInfo bagInfo) {
        return new RedBagInfoEvent(bagInfo);
    }
}
