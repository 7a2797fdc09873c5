package com.solrenor.lib.entity;

import org.greenrobot.greendao.DaoException;

/**
 * greenDAO link entity: one row per member of a group; user is the to-one relation on userId.
 */
public class GroupUser {
    public Long id;
    public long groupId;
    public long userId;
    public User user;

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient GroupUserDao myDao;

    /**
     * This records the userId that the cached user was loaded for. null means the user has not
     * been resolved yet.
     */
    public transient Long user__resolvedKey;

    public GroupUser(Long id, long groupId, long userId) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
    }

    public GroupUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        long __key = this.userId;
        // The user is reloaded only when userId has changed since the last resolve. If no User row
        // exists, user stays null but the key is still recorded, so later calls do not query
        // again.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User userNew = targetDao.load(__key);
            // The load runs outside the lock. The lock only publishes user and its key together.
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setUser(User user) {
        // userId is a primitive long, so a null user has no value to store.
        if (user == null) {
            throw new DaoException(
                    "To-one property 'userId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            userId = user.getId();
            user__resolvedKey = userId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session and becomes null when the entity is detached.
        myDao = daoSession != null ? daoSession.getGroupUserDao() : null;
    }
}
