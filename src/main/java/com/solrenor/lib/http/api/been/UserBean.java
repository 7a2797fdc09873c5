/*
 * Carries a login response: a ret status code and msg text, plus a Push, a Share, a list of
 * ServerBeen entries and a UserInfo. The nested objects and the list stay null unless assigned, so
 * callers must check them before use.
 */
package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

import java.util.List;

/**
 * @描述: 登录返回数据
 */
@Keep
public final class UserBean {

    /**
     * Starts at -1, so an object whose ret was never assigned does not read as zero.
     */
    public int ret = -1;
    public int checking;
    /**
     * downurlcode and msg start as empty strings, while fastkey and the nested objects start as
     * null.
     */
    public String downurlcode = "";
    public String fastkey;
    public String msg = "";
    public Push pushurl;
    public List<ServerBeen> server;
    public Share shareurl;
    /**
     * user has a getter but no setter here, so it is assigned only through the public field.
     */
    public UserInfo user;

    public final int getChecking() {
        return checking;
    }

    public final String getDownurlcode() {
        return downurlcode;
    }

    public final String getFastkey() {
        return fastkey;
    }

    public final String getMsg() {
        return msg;
    }

    public final Push getPushurl() {
        return pushurl;
    }

    public final int getRet() {
        return ret;
    }

    public final List<ServerBeen> getServer() {
        return server;
    }

    public final Share getShareurl() {
        return shareurl;
    }

    public final UserInfo getUser() {
        return user;
    }

    public final void setDownurlcode(String downurlcode) {
        this.downurlcode = downurlcode;
    }

    public final void setFastkey(String fastkey) {
        this.fastkey = fastkey;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setPushurl(Push pushurl) {
        this.pushurl = pushurl;
    }

    public final void setRet(int ret) {
        this.ret = ret;
    }

    public final void setServer(List<ServerBeen> server) {
        this.server = server;
    }

    public final void setShareurl(Share shareurl) {
        this.shareurl = shareurl;
    }

}
