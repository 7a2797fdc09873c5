/*
 * Plain holder for another user's uid, head image url, nickname and realNickName, each reachable
 * as a public field and through a getter and setter; the class adds no logic.
 */
package com.solrenor.lib.entity;

public class OtherInfo {
    public int uid;
    public String headurl;
    public String nickname;
    public String realNickName;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealNickName() {
        return realNickName;
    }

    public void setRealNickName(String realNickName) {
        this.realNickName = realNickName;
    }
}
