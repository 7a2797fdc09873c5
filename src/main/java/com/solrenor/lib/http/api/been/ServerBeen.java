/*
 * Holds one server address as an svrip string and a websvrport int; until set, svrip is null and
 * websvrport is zero.
 */
package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

/**
 * @描述: 服务器地址
 */
@Keep
public final class ServerBeen {
    public String svrip;
    public int websvrport;
    public final String getSvrip() {
        return svrip;
    }
    public final void setSvrip(String svrip) {
        this.svrip = svrip;
    }
    public final int getWebsvrport() {
        return websvrport;
    }
    public final void setWebsvrport(int websvrport) {
        this.websvrport = websvrport;
    }
}
