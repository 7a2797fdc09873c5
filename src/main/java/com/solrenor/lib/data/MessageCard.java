package com.solrenor.lib.data;

/**
 * A shared contact card: {fid, nickname, uid, headurl}.
 */
public class MessageCard {
    public int fid;
    public String nickname;
    /**
     * uid is a long here. NickInfo and RedBagInfo hold uid as an int.
     */
    public long uid;
    public String headurl;
}
