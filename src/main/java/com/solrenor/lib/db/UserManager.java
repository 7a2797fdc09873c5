/*
 * Holds in-memory user state in one shared instance: pending friend applications, a blocklist with
 * one entry per user id, an alias map keyed by user id, and an LRU cache of users. addOrUpdateUser
 * writes each user to the cache and then saves it with insert-or-replace through the user DAO.
 * getChatUser reads the cache first, falls back to a database load, and caches what it finds. Only
 * getChatUser is synchronized; the lists and map are public fields with no locking.
 */
package com.solrenor.lib.db;

import androidx.collection.LruCache;

import com.solrenor.lib.entity.FriendApply;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.entity.UserDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserManager {

    /**
     * Created eagerly when the class loads; getInstance returns this same object on every call.
     */
    public static final UserManager userManager = new UserManager();
    public final List<FriendApply> applyFriendList = new ArrayList<>();
    public final List<User> blackUserList = new ArrayList<>();
    /**
     * Keyed by int user id, so a second addAlias for the same id replaces the earlier alias.
     */
    public final HashMap<Integer, String> aliasList = new HashMap<>();

    /**
     * sizeOf is not overridden, so each entry counts as 1 and the cache holds at most 100 users,
     * evicting the least recently used.
     */
    public final LruCache<Long, User> userCache = new LruCache<>(100);

    public static UserManager getInstance() {
        return userManager;
    }

    public void addAlias(int userId, String alias) {
        aliasList.put(userId, alias);
    }

    public String getAlias(int userId) {
        return aliasList.get(userId);
    }

    public void addApplyFriend(FriendApply friendApply) {
        applyFriendList.add(friendApply);
    }

    public List<FriendApply> getApplyFriendList() {
        return applyFriendList;
    }

    public void clearApplyFriends() {
        applyFriendList.clear();
    }

    /**
     * Adds the user only if no blocklisted user has the same id, so the list keeps one entry per
     * id. The object added first for an id is kept, and later ones are ignored.
     */
    public void addBlackUser(User user) {
        boolean isExist = false;
        for (User blackUser : blackUserList) {
            if (blackUser.getId() == user.getId()) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            blackUserList.add(user);
        }

    }

    /**
     * The break stops after the first match; because adds keep ids unique, at most one entry can
     * match.
     */
    public void removeBlackUser(int userId) {
        for (int i = 0; i < blackUserList.size(); i++) {
            if (blackUserList.get(i).getId() == userId) {
                blackUserList.remove(i);
                break;
            }
        }
    }

    public boolean isBlackUser(int userId) {
        for (int i = 0; i < blackUserList.size(); i++) {
            if (blackUserList.get(i).getId() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each accepted user is appended before the next is checked, so duplicates inside userList are
     * caught too: for ids [5, 5], only the first user is added.
     */
    public void addBlackUser(List<User> userList) {
        for (User user : userList) {
            boolean isExist = false;
            for (User blackUser : blackUserList) {
                if (user.getId() == blackUser.getId()) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                blackUserList.add(user);
            }
        }
    }

    /**
     * The cache is updated before the database write, so a later getChatUser returns this object
     * without a database load.
     */
    public void addOrUpdateUser(User user) {
        if (user == null) {
            return;
        }
        userCache.put(user.getId(), user);
        DaoManager.getInstance().getUserDao().insertOrReplaceInTx(user);
    }

    public void addOrUpdateUser(List<User> userList) {
        // A null or empty list returns at once and leaves both the cache and the database
        // unchanged.
        if (userList == null || userList.size() <= 0) {
            return;
        }
        for (User user : userList) {
            userCache.put(user.getId(), user);
        }
        // The whole list is saved in one transaction; rows with matching ids are replaced.
        DaoManager.getInstance().getUserDao().insertOrReplaceInTx(userList);
    }

    /**
     * Returns the cached user on a hit. On a miss it loads the user by primary key and caches the
     * result only if it is non-null and userId is positive. An id of 0 or less is therefore read
     * from the database on every call. Returns null when neither the cache nor the database has
     * the user.
     */
    public synchronized User getChatUser(long userId) {
        User user = userCache.get(userId);
        if (user != null) {
            return user;
        }
        user = DaoManager.getInstance().getUserDao().load(userId);
        if (user != null && userId > 0) {
            userCache.put(userId, user);
        }
        return user;
    }

    public List<String> getUserHeadUrls(List<Integer> userIds) {
        QueryBuilder<User> queryBuilder = DaoManager.getInstance().getUserDao().queryBuilder();
        // Uses SQL IN, so each matching row comes back once, in the query's order rather than the
        // order of userIds. Ids with no row add nothing, so the result can be shorter than the
        // input.
        queryBuilder.where(UserDao.Properties.Id.in(userIds));
        List<User> userList = queryBuilder.build().list();
        List<String> headUrls = new ArrayList<>();
        for (User user : userList) {
            headUrls.add(user.getHeadUrl());
        }
        return headUrls;
    }

}
