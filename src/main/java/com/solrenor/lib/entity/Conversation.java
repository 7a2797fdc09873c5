/*
 * Entity for one conversation row. The 15 values passed to the full constructor are the persisted
 * columns that ConversationDao reads and writes. selected, atChatMsgNo, iconUrls, msgReadType,
 * isAnchor and topSortTime live only in memory and start at their defaults on each entity built
 * from a row. The list of ConversationUser entries is loaded lazily through the attached
 * DaoSession and kept until resetConversationUserList clears it. delete, refresh and update
 * forward to the DAO set by __setDaoSession, so each throws DaoException until the entity is
 * attached.
 */
package com.solrenor.lib.entity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Conversation {

    /**
     * Primitive id mapped to the _id primary key. It can never be null, so an unsaved entity
     * simply has id 0.
     */
    public  long id;
    public  int chatmsgno;
    public  long lastTime;
    public  int lastMsgNo;
    public  int unreadCount;
    public  boolean isGroup;
    public  String  groupName;
    public  long opertime;
    public  boolean  isChatTop;
    public  boolean  isMute;

    public  boolean  isSnap;

    public String extData;

    public  String  messageUserName;

    /**
     * In-memory flag only; it has no column, so it is never saved.
     */
    public boolean selected;

    public int atChatMsgNo;

    public List<String> iconUrls;

    public String conversationName;

    /**
     * Stored as the TEXT column CONVERSION_TIME, a string rather than a number like lastTime.
     */
    public String conversionTime;

    public int msgReadType;

    public boolean isAnchor;

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient ConversationDao myDao;

    /**
     * Parameter order must match the column order ConversationDao.readEntity passes. Swapping two
     * parameters of the same type, such as messageUserName and extData, would compile but put each
     * value in the other's field.
     */
    public Conversation(long id, int chatmsgno, long lastTime, int lastMsgNo,
            int unreadCount, boolean isGroup, String groupName, long opertime,
            boolean isChatTop, boolean isMute, boolean isSnap,
            String messageUserName, String extData, String conversationName,
            String conversionTime) {
        this.id = id;
        this.chatmsgno = chatmsgno;
        this.lastTime = lastTime;
        this.lastMsgNo = lastMsgNo;
        this.unreadCount = unreadCount;
        this.isGroup = isGroup;
        this.groupName = groupName;
        this.opertime = opertime;
        this.isChatTop = isChatTop;
        this.isMute = isMute;
        this.isSnap = isSnap;
        this.messageUserName = messageUserName;
        this.extData = extData;
        this.conversationName = conversationName;
        this.conversionTime = conversionTime;
    }

    /**
     * Leaves every field at its default: id 0, counters 0, booleans false, strings and lists null.
     */
    public Conversation() {
    }

    public int getAtChatMsgNo() {
        return atChatMsgNo;
    }

    public void setAtChatMsgNo(int atChatMsgNo) {
        this.atChatMsgNo = atChatMsgNo;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getMessageUserName() {
        return messageUserName;
    }

    public void setMessageUserName(String userName) {
        this.messageUserName = userName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Reads the same field as getIsMute; ConversationDao uses only the getIsMute/setIsMute pair.
     */
    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getOpertime() {
        return opertime;
    }

    public void setOpertime(long opertime) {
        this.opertime = opertime;
    }

    public int getLastMsgNo() {
        return lastMsgNo;
    }

    public void setLastMsgNo(int lastMsgNo) {
        this.lastMsgNo = lastMsgNo;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


    /**
     * Null means the list has not been loaded; getConversationUserList fills it on first access.
     */
    public List<ConversationUser> conversationUserList;
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public boolean getIsGroup() {
        return this.isGroup;
    }
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }
    public boolean getIsChatTop() {
        return this.isChatTop;
    }
    public void setIsChatTop(boolean isChatTop) {
        this.isChatTop = isChatTop;
    }
    public boolean getIsMute() {
        return this.isMute;
    }
    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }
    public boolean getIsSnap() {
        return this.isSnap;
    }
    public void setIsSnap(boolean isSnap) {
        this.isSnap = isSnap;
    }
    public long getLastTime() {
        return this.lastTime;
    }
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
    public int getChatmsgno() {
        return this.chatmsgno;
    }
    public String getConversationName() {
        return this.conversationName;
    }
    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }
    public String getConversionTime() {
        return this.conversionTime;
    }
    public void setConversionTime(String conversionTime) {
        this.conversionTime = conversionTime;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    /**
     * Reads the same field as getIsSnap, which is the accessor the DAO uses for the IS_SNAP
     * column.
     */
    public boolean isSnap() {
        return isSnap;
    }

    public void setSnap(boolean snap) {
        isSnap = snap;
    }

    public void setTopSortTime(long topSortTime) {
        this.topSortTime = topSortTime;
    }

    /**
     * No column in the table, so this sort time is lost whenever the entity is rebuilt from a row.
     */
    public  long topSortTime;

    public long getTopSortTime() {
        return topSortTime;
    }

    public List<String> getIconUrls() {
        return iconUrls;
    }

    public void setIconUrls(List<String> iconUrls) {
        this.iconUrls = iconUrls;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ConversationUser> getConversationUserList() {
        // The query runs outside the lock, and the result is stored only if the field is still
        // null inside the lock. Two callers racing here therefore end up sharing the first stored
        // list.
        if (conversationUserList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown for an entity whose session was never set, or was set to null.
                throw new DaoException("Entity is detached from DAO context");
            }
            ConversationUserDao targetDao = daoSession.getConversationUserDao();
            List<ConversationUser> conversationUserListNew = targetDao
                    ._queryConversation_ConversationUserList(id);
            synchronized (this) {
                if (conversationUserList == null) {
                    conversationUserList = conversationUserListNew;
                }
            }
        }
        return conversationUserList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetConversationUserList() {
        // Synchronized on the same monitor as the store in getConversationUserList, so a reset
        // cannot interleave with that assignment.
        conversationUserList = null;
    }

    public int getMsgReadType() {
        return msgReadType;
    }

    public void setMsgReadType(int msgReadType) {
        this.msgReadType = msgReadType;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both references become null, and delete, refresh and
        // update then throw.
        myDao = daoSession != null ? daoSession.getConversationDao() : null;
    }
}
