package com.solrenor.lib.entity;

/**
 * Body of a red packet tip (type 8): who sent the packet and who received it.
 */
public class MessageTipsRedBag {
    /**
     * Sender and receiver uids are longs, unlike the int uid in MyInfo.
     */
    public long senduid;
    public String sendname;
    public long recvuid;
    public String recvname;

    public long getSenduid() {
        return senduid;
    }

    public String getSendname() {
        return sendname;
    }

    public long getRecvuid() {
        return recvuid;
    }

    public String getRecvname() {
        return recvname;
    }
}
