/*
 * Holds the fields read from a scanned code as plain public ints and strings, each with a getter
 * and setter that store and return the value unchanged.
 */
package com.solrenor.lib.data;

/**
 * No field has an initializer, so unset ints read as 0 and unset strings as null. Nothing here
 * checks ranges or which fields are filled together.
 */
public class ScanResult{
    public int type;
    public String key;//二维码唯一值

    public int uid;
    public String username;
    public int fid;
    public String phonenum;
    public int groupcode;
    public int groupkey;
    public int money;
    public int cointype;
    public int pcflow;
    public String verify;
    public String pckey;
    /**
     * Held as an int, not a long, like every other numeric field in this class.
     */
    public int expiretm;

    public int getCointype() {
        return cointype;
    }

    public int getExpiretm() {
        return expiretm;
    }

    public int getFid() {
        return fid;
    }

    public int getGroupcode() {
        return groupcode;
    }

    public int getGroupkey() {
        return groupkey;
    }

    public String getKey() {
        return key;
    }

    public int getMoney() {
        return money;
    }

    public int getPcflow() {
        return pcflow;
    }

    public String getPckey() {
        return pckey;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getVerify() {
        return verify;
    }

    public void setCointype(int cointype) {
        this.cointype = cointype;
    }

    public void setExpiretm(int expiretm) {
        this.expiretm = expiretm;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setGroupcode(int groupcode) {
        this.groupcode = groupcode;
    }

    public void setGroupkey(int groupkey) {
        this.groupkey = groupkey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPcflow(int pcflow) {
        this.pcflow = pcflow;
    }

    public void setPckey(String pckey) {
        this.pckey = pckey;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
