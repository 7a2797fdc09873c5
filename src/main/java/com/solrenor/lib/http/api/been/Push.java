/*
 * Wraps a single pushurl string, null until set, behind a getter and setter.
 */
package com.solrenor.lib.http.api.been;

public final class Push {
    public String pushurl;

    public final String getPushurl() {
        return pushurl;
    }

    public final void setPushurl(String pushurl) {
        this.pushurl = pushurl;
    }
}
