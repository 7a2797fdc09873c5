/*
 * Holds the stored copy of a quoted message as plain public fields with matching getters and
 * setters and no logic. MessageReply fills it from a Message and rebuilds a Message from it.
 */
package com.solrenor.lib.data;

public class MessageRef {
    /**
     * Boxed, unlike the other numeric fields, so it starts as null rather than 0 and is copied
     * between this class and Message as it is.
     */
    public Long id;
    public long chatkey = 0;//对话key
    public int chatmsgno = 0;//消息id
    public int uid = 0;//用户uid
    public int msgtype = 0;
    public long msgtime = 0;//消息时间戳
    /**
     * Typed Object so it can hold either a raw string or the value that MessageReply.setMessage
     * parsed from JSON. It starts as an empty string.
     */
    public Object content = "";//消息体
    public String nickname = "";//消息来源的昵称
    public String headurl = "";//消息来源的头像
    public String clientkey = "";//消息id（用户客户端生成的）
    public int snaptime = 0;//阅后即焚的时间
    public int vipLevel = 0;//vip显示
    public int isAdmin = 0;
    /**
     * isSelf, isRead and status have no initializer, so they start as false, 0 and 0, while the
     * fields above start with explicit defaults.
     */
    public boolean isSelf; // 自己是否是发送方
    public int isRead; // 是否已读
    public int status;

    public long getChatkey() {
        return chatkey;
    }

    public int getChatmsgno() {
        return chatmsgno;
    }

    public String getClientkey() {
        return clientkey;
    }

    public Object getContent() {
        return content;
    }

    public String getHeadurl() {
        return headurl;
    }

    public Long getId() {
        return id;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsRead() {
        return isRead;
    }

    public long getMsgtime() {
        return msgtime;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSnaptime() {
        return snaptime;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setClientkey(String clientkey) {
        this.clientkey = clientkey;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMsgtime(long msgtime) {
        this.msgtime = msgtime;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setSnaptime(int snaptime) {
        this.snaptime = snaptime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setChatkey(long chatkey) {
        this.chatkey = chatkey;
    }

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }
}
