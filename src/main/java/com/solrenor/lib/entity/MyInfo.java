package com.solrenor.lib.entity;

/**
 * The inviting user of a join-group message.
 */
public class MyInfo {
    /**
     * The inviter's id, avatar url and display name, as sent.
     */
    public int uid;
    public String headurl;
    public String nickname;

    public int getUid() {
        return uid;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        return nickname;
    }
}
