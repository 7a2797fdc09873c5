/*
 * Plain data holder for a tip message carrying a user id and name, a group key, an int type,
 * verify and key strings and an expiretm value. Each is exposed both as a public field and through
 * a getter and setter pair, and no method here does more than read or write its field.
 */
package com.solrenor.lib.entity;

public class MessageTip {

    public long uid;
    public long groupkey;
    public String username;
    public int type;
    public String verify;
    public String key;
    public long expiretm;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getExpiretm() {
        return expiretm;
    }

    public void setExpiretm(long expiretm) {
        this.expiretm = expiretm;
    }

    public long getGroupkey() {
        return groupkey;
    }

    public void setGroupkey(long groupkey) {
        this.groupkey = groupkey;
    }
}
