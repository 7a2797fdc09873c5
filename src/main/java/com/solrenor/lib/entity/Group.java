/*
 * Holds one group's settings as a greenDAO entity, plus in-memory extras: a list of head URLs, a
 * member list and a selection flag. delete, refresh and update forward to the GroupDao stored by
 * __setDaoSession and throw DaoException until a session is attached. The admin list is either
 * supplied directly, as EntityUtil.loadFromGroup does, or loaded from GroupAdminDao by group id on
 * first access. resetGroupAdmins clears it so the next access queries again.
 */
package com.solrenor.lib.entity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Group {
    public long id;

    /**
     * These defaults apply only with the no-arg constructor. The full constructor sets every field
     * from its arguments, and EntityUtil.loadFromGroup overwrites each of them. groupheadurl has
     * no default and starts null.
     */
    public int chatmsgno = 1;
    public int attrversion = 0;
    public int grouphost = 100964;
    public String groupname = "";
    public String groupnotify = "";
    public int info_limits = 3;
    public int add_limits = 0;
    public int look_limits = 3;
    public int send_msg_limits = 0;
    public int notifyversion = 0;
    public int forbidbegintm = 21;
    public int forbidendtm = 8;
    public int isforbid = 0;
    public int memberCnt = 0;
    public String groupheadurl;
    public int onlineCnt = 0;


    /**
     * Neither constructor nor loadFromGroup touches headUrls, groupUsers or selected. They start
     * empty or false and change only through their setters and addHeadUrl/clearHeadUrl.
     */
    public List<String> headUrls = new ArrayList<>();

    public List<User> groupUsers = new ArrayList<>();

    public boolean selected = false;

    /**
     * A null value means the list is not yet resolved, so getGroupAdmins queries the database. A
     * non-null list, even an empty one, is returned as is.
     */
    public List<GroupAdmin> groupAdmins;

    /**
     * Used to resolve relations
     */
    public transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    public transient GroupDao myDao;

    /**
     * The last two parameters are onlineCnt then groupheadurl, which differs from the field order
     * above, so positional callers must follow this signature.
     */
    public Group(long id, int chatmsgno, int attrversion, int grouphost, String groupname, String groupnotify, int info_limits, int add_limits, int look_limits, int send_msg_limits,
            int notifyversion, int forbidbegintm, int forbidendtm, int isforbid, int memberCnt, int onlineCnt, String groupheadurl) {
        this.id = id;
        this.chatmsgno = chatmsgno;
        this.attrversion = attrversion;
        this.grouphost = grouphost;
        this.groupname = groupname;
        this.groupnotify = groupnotify;
        this.info_limits = info_limits;
        this.add_limits = add_limits;
        this.look_limits = look_limits;
        this.send_msg_limits = send_msg_limits;
        this.notifyversion = notifyversion;
        this.forbidbegintm = forbidbegintm;
        this.forbidendtm = forbidendtm;
        this.isforbid = isforbid;
        this.memberCnt = memberCnt;
        this.onlineCnt = onlineCnt;
        this.groupheadurl = groupheadurl;
    }

    public Group() {
    }

    public void addHeadUrl(String headUrl) {
        headUrls.add(headUrl);
    }

    public void clearHeadUrl() {
        headUrls.clear();
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public int getAdd_limits() {
        return add_limits;
    }

    public int getAttrversion() {
        return attrversion;
    }

    public int getChatmsgno() {
        return chatmsgno;
    }

    public int getForbidbegintm() {
        return forbidbegintm;
    }

    public int getForbidendtm() {
        return forbidendtm;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<GroupAdmin> getGroupAdmins() {
        // Double-checked load: the query runs outside the lock, so two threads may both query, but
        // only the first result is kept.
        if (groupAdmins == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GroupAdminDao targetDao = daoSession.getGroupAdminDao();
            // Admins are looked up by this group's id, so the id must be set before the first
            // access.
            List<GroupAdmin> groupAdminsNew = targetDao._queryGroup_GroupAdmins(id);
            synchronized (this) {
                if (groupAdmins == null) {
                    groupAdmins = groupAdminsNew;
                }
            }
        }
        return groupAdmins;
    }

    public List<User> getGroupUsers() {
        return groupUsers;
    }

    public String getGroupheadurl() {
        return groupheadurl;
    }

    public int getGrouphost() {
        return grouphost;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getGroupnotify() {
        return groupnotify;
    }

    /**
     * Returns the live list, so the caller, addHeadUrl and clearHeadUrl all act on the same
     * object.
     */
    public List<String> getHeadUrls() {
        return headUrls;
    }

    public long getId() {
        return this.id;
    }

    public int getInfo_limits() {
        return info_limits;
    }

    public int getIsforbid() {
        return isforbid;
    }

    public int getLook_limits() {
        return look_limits;
    }

    public int getMemberCnt() {
        return memberCnt;
    }

    public int getNotifyversion() {
        return notifyversion;
    }

    public int getOnlineCnt() {
        return onlineCnt;
    }

    public int getSend_msg_limits() {
        return send_msg_limits;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * After this, the next getGroupAdmins call reloads from the database, and that reload throws
     * unless a session is attached.
     */
    public synchronized void resetGroupAdmins() {
        groupAdmins = null;
    }

    public void setAdd_limits(int add_limits) {
        this.add_limits = add_limits;
    }

    public void setAttrversion(int attrversion) {
        this.attrversion = attrversion;
    }

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }

    public void setForbidbegintm(int forbidbegintm) {
        this.forbidbegintm = forbidbegintm;
    }

    public void setForbidendtm(int forbidendtm) {
        this.forbidendtm = forbidendtm;
    }

    /**
     * Stores the caller's list by reference, and passing null has the same effect as
     * resetGroupAdmins.
     */
    public void setGroupAdmins(List<GroupAdmin> groupAdmins) {
        this.groupAdmins = groupAdmins;
    }

    public void setGroupUsers(List<User> groupUsers) {
        // Copies into the existing list so references obtained from getGroupUsers stay valid. A
        // null argument throws after the list has already been cleared.
        this.groupUsers.clear();
        this.groupUsers.addAll(groupUsers);
    }

    public void setGroupheadurl(String groupheadurl) {
        this.groupheadurl = groupheadurl;
    }

    public void setGrouphost(int grouphost) {
        this.grouphost = grouphost;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setGroupnotify(String groupnotify) {
        this.groupnotify = groupnotify;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfo_limits(int info_limits) {
        this.info_limits = info_limits;
    }

    public void setIsforbid(int isforbid) {
        this.isforbid = isforbid;
    }

    public void setLook_limits(int look_limits) {
        this.look_limits = look_limits;
    }

    public void setMemberCnt(int memberCnt) {
        this.memberCnt = memberCnt;
    }

    public void setNotifyversion(int notifyversion) {
        this.notifyversion = notifyversion;
    }

    public void setOnlineCnt(int onlineCnt) {
        this.onlineCnt = onlineCnt;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSend_msg_limits(int send_msg_limits) {
        this.send_msg_limits = send_msg_limits;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, refresh and update
        // throw again.
        myDao = daoSession != null ? daoSession.getGroupDao() : null;
    }


}
