/*
 * Holds one chat message as public fields with getters and setters, which MessageDao reads and
 * writes. MessageDao builds a Message from a row with the sixteen-argument constructor, passing
 * the columns in order. The no-argument constructor leaves the four text fields as empty strings.
 * getMessageInfo fills the cached messageInfo through EntityUtil on first use.
 */
package com.solrenor.lib.entity;

/**
 * greenDAO entity for the MESSAGE table. authcode and messageInfo are not stored: authcode only
 * travels with an outgoing message, and messageInfo caches the parsed media content.
 */
public class Message {
    public Long id;
    public long chatkey;
    public int chatmsgno;
    public int uid;
    public int msgtype;
    public long msgtime;
    /**
     * The empty-string defaults hold only for new Message(). A row with a NULL text column comes
     * back as null through the full constructor, so callers may see either value.
     */
    public String content = "";
    public String nickname = "";
    public String headurl = "";
    public String clientkey = "";
    public int snaptime;
    public int vipLevel;
    public int isAdmin;
    /**
     * Stored as INTEGER 1 or 0 by MessageDao.
     */
    public boolean isSelf;
    public int isRead;
    public int status;

    /**
     * transient keeps both fields out of Java serialization. MessageDao binds neither, so a
     * Message loaded from a row starts with both set to null.
     */
    public transient String authcode;
    public transient MessageInfo messageInfo;

    /**
     * Argument order must match MessageDao.readEntity, which passes columns offset+0 to offset+15
     * in this order.
     */
    public Message(Long id, long chatkey, int chatmsgno, int uid, int msgtype, long msgtime, String content, String nickname,
            String headurl, String clientkey, int snaptime, int vipLevel, int isAdmin, boolean isSelf, int isRead, int status) {
        this.id = id;
        this.chatkey = chatkey;
        this.chatmsgno = chatmsgno;
        this.uid = uid;
        this.msgtype = msgtype;
        this.msgtime = msgtime;
        this.content = content;
        this.nickname = nickname;
        this.headurl = headurl;
        this.clientkey = clientkey;
        this.snaptime = snaptime;
        this.vipLevel = vipLevel;
        this.isAdmin = isAdmin;
        this.isSelf = isSelf;
        this.isRead = isRead;
        this.status = status;
    }

    public Message() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getChatkey() { return chatkey; }
    public void setChatkey(long chatkey) { this.chatkey = chatkey; }
    public int getChatmsgno() { return chatmsgno; }
    public void setChatmsgno(int chatmsgno) { this.chatmsgno = chatmsgno; }
    public int getUid() { return uid; }
    /**
     * An int argument selects this overload. A long argument goes to the narrowing overload below,
     * where only the low 32 bits are kept; for example, 4294967297L becomes 1.
     */
    public void setUid(int uid) { this.uid = uid; }
    /** The logged-in user's uid comes as a long. */
    public void setUid(long uid) { this.uid = (int) uid; }
    public int getMsgtype() { return msgtype; }
    public void setMsgtype(int msgtype) { this.msgtype = msgtype; }
    public long getMsgtime() { return msgtime; }
    public void setMsgtime(long msgtime) { this.msgtime = msgtime; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadurl() { return headurl; }
    public void setHeadurl(String headurl) { this.headurl = headurl; }
    public String getClientkey() { return clientkey; }
    public void setClientkey(String clientkey) { this.clientkey = clientkey; }
    public int getSnaptime() { return snaptime; }
    public void setSnaptime(int snaptime) { this.snaptime = snaptime; }
    public int getVipLevel() { return vipLevel; }
    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
    public int getIsAdmin() { return isAdmin; }
    public void setIsAdmin(int isAdmin) { this.isAdmin = isAdmin; }
    public boolean getIsSelf() { return isSelf; }
    public void setIsSelf(boolean isSelf) { this.isSelf = isSelf; }
    public int getIsRead() { return isRead; }
    public void setIsRead(int isRead) { this.isRead = isRead; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getAuthcode() { return authcode; }
    public void setAuthcode(String authcode) { this.authcode = authcode; }

    /** Parsed from the content on first use; setMessageInfo(null) makes the next call parse again. */
    public MessageInfo getMessageInfo() {
        // The check is on null rather than on a flag, so if parsing yields null it is tried again
        // on every call.
        if (messageInfo == null) {
            messageInfo = EntityUtil.getMessageInfo(this);
        }
        return messageInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo) { this.messageInfo = messageInfo; }
}
