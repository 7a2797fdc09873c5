/*
 * Wraps a single downurl string, null until set, behind a getter and setter.
 */
package com.solrenor.lib.http.api.been;

/**
 * @描述: 分享地址
 */

public final class Share {
    public String downurl;
    public final String getDownurl() {
        return downurl;
    }
    public final void setDownurl(String downurl) {
        this.downurl = downurl;
    }
}
