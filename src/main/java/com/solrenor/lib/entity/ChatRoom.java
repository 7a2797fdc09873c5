/*
 * Plain data holder for one chat room's display fields: name, picture, host, member count, room
 * key, creation and last-operation times, and the last message's text and sender name.
 * getChatRoomTime turns the stored operation time into display text through TimeFormatter.
 */
package com.solrenor.lib.entity;

import app.im.lib.util.TimeFormatter;

public class ChatRoom {
    public String lastMsgContent;
    public String lastMsgName;
    public String pic;
    public String roomname;
    public int roomhost;
    /**
     * opertime is a long, while createtm below is an int, so the two times are not interchangeable
     * without a conversion.
     */
    public long opertime;
    public int usercnt;  //记录的人数
    public int roomKey;
    public int createtm;

    public int getCreatetm() {
        return createtm;
    }

    public void setCreatetm(int createtm) {
        this.createtm = createtm;
    }

    public String getLastMsgName() {
        return lastMsgName;
    }

    public void setLastMsgName(String lastMsgName) {
        this.lastMsgName = lastMsgName;
    }

    public int getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(int roomKey) {
        this.roomKey = roomKey;
    }

    public int getUsercnt() {
        return usercnt;
    }

    public void setUsercnt(int usercnt) {
        this.usercnt = usercnt;
    }

    public long getOpertime() {
        return opertime;
    }

    public void setOpertime(long opertime) {
        this.opertime = opertime;
    }


    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public int getRoomhost() {
        return roomhost;
    }

    public void setRoomhost(int roomhost) {
        this.roomhost = roomhost;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Computed on each call from opertime and never stored, so it follows any later setOpertime.
     */
    public String getChatRoomTime() {
        return TimeFormatter.format(getOpertime());
    }
}
