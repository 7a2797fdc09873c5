/*
 * Stores one group-admin link as a greenDAO entity: a group id, a user id and an int permission,
 * plus isHost and isAdmin flags that no constructor sets. The User is resolved lazily from UserDao
 * by userId and cached with the key it was loaded for, so a later change to userId triggers a
 * reload. delete, refresh and update forward to the GroupAdminDao set by __setDaoSession and throw
 * DaoException while detached.
 */
package com.solrenor.lib.entity;

import org.greenrobot.greendao.DaoException;

public class GroupAdmin {
    /**
     * Boxed so it can be null, since EntityUtil.loadFromGroup builds admins without setting it.
     */
    public Long id;

    public long groupId;
    public long userId;
    public int permission;

    public User user;

    public boolean isHost;

    public boolean isAdmin;

    /**
     * Used to resolve relations
     */
    public transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    public transient GroupAdminDao myDao;

    public GroupAdmin(Long id, long groupId, long userId, int permission) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
        this.permission = permission;
    }

    public GroupAdmin() {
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

    public long getGroupId() {
        return groupId;
    }

    public Long getId() {
        return this.id;
    }

    public int getPermission() {
        return permission;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        long __key = this.userId;
        // Reloads when nothing has been cached yet or userId has changed since the last load.
        // setUserId does not clear the cache itself.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // If no row matches, load returns null and that null is cached with the key, so the
            // same id is not queried again.
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public long getUserId() {
        return this.userId;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    /** Key the cached user was loaded for */
    public transient Long user__resolvedKey;

    public void setUser(User user) {
        if (user == null) {
            throw new DaoException(
                    "To-one property 'userId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            // userId is taken from the given user, so the cache key and the stored id agree after
            // this call.
            userId = user.getId();
            user__resolvedKey = userId;
        }
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getGroupAdminDao() : null;
    }


}
