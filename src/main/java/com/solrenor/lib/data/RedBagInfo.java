/*
 * Holds one red packet and its claim records, filled through setters or the public fields. Most
 * fields have setters but no getters, so readers use the fields directly; only chatkey and
 * redbagtype have both. records stays null if nothing sets it.
 */
package com.solrenor.lib.data;

import java.util.List;

/**
 * One red packet with the records of who claimed how much.
 */
public class RedBagInfo {
    /**
     * The chat key is a long, while the other ids here are ints.
     */
    public long chatkey;
    public int chatmsgno;
    public int cointype;
    public String headurl;
    /**
     * Nothing here ties leftnum to redbagnum or to the size of records; each is stored as given.
     */
    public int leftnum;
    public String nickname;
    public int redbag_id;
    public int uid;
    public int redbagtype;
    public int redbagvalue;
    public int redbagnum;
    public int redbagtime;
    public List<RedBagRecord> records;

    public long getChatkey() { return chatkey; }
    public void setChatkey(long chatkey) { this.chatkey = chatkey; }
    public void setChatmsgno(int chatmsgno) { this.chatmsgno = chatmsgno; }
    public void setCointype(int cointype) { this.cointype = cointype; }
    public void setHeadurl(String headurl) { this.headurl = headurl; }
    public void setLeftnum(int leftnum) { this.leftnum = leftnum; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setRedbag_id(int redbag_id) { this.redbag_id = redbag_id; }
    public void setUid(int uid) { this.uid = uid; }
    public int getRedbagtype() { return redbagtype; }
    public void setRedbagtype(int redbagtype) { this.redbagtype = redbagtype; }
    public void setRedbagvalue(int redbagvalue) { this.redbagvalue = redbagvalue; }
    public void setRedbagnum(int redbagnum) { this.redbagnum = redbagnum; }
    public void setRedbagtime(int redbagtime) { this.redbagtime = redbagtime; }
    public void setRecords(List<RedBagRecord> records) { this.records = records; }
}
