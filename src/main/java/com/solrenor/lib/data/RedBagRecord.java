package com.solrenor.lib.data;

/**
 * One claim of a red packet: who, when (gettime, seconds) and how much (getvalue).
 */
public class RedBagRecord {
    /**
     * gettime and getvalue are fields; setGettime writes gettime and setGetvalue writes getvalue.
     */
    public int gettime;
    public int getvalue;
    public int uid;
    public String headurl;
    public String nickname;
    /**
     * luck has the boolean getter isLuck. Other fields have setters only.
     */
    public boolean luck;

    public void setGettime(int gettime) { this.gettime = gettime; }
    public void setGetvalue(int getvalue) { this.getvalue = getvalue; }
    public void setUid(int uid) { this.uid = uid; }
    public void setHeadurl(String headurl) { this.headurl = headurl; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public boolean isLuck() { return luck; }
    public void setLuck(boolean luck) { this.luck = luck; }
}
