/*
 * Holds a member's uid together with the nickname used in one group; the no-argument constructor
 * lets parsers fill the public fields.
 */
package com.solrenor.lib.data;

/**
 * A member's nickname inside one group.
 */
public class NickInfo {
    public int uid;
    public String nickName;

    public NickInfo() {
    }

    public NickInfo(int uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }
}
