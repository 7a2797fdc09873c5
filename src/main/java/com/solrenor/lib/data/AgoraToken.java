/*
 * Pairs an int ret result code with a token string, exposed both as public fields and through
 * plain accessors.
 */
package com.solrenor.lib.data;

public class AgoraToken {
    public int ret;
    public String token;

    public int getRet() {
        return ret;
    }

    public String getToken() {
        return token;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
