/*
 * Keeps group data for the chat layer: group rows go through a 50-entry LRU cache in front of
 * greenDAO, membership and admin rows are queried straight from their DAOs, and per-group nickname
 * lists are held in a map and mirrored to PrefStore. Every caller shares the one static instance,
 * so the cache, the nickname map and the group-name and notice strings are process-wide. A single
 * group is read cache first and the cache is filled on a database hit, while writes go to both.
 * postGroup and postGroups only broadcast a GroupInfoEvent and store nothing.
 */
package com.solrenor.lib.db;

import androidx.collection.LruCache;

import app.storage.PrefStore;

import com.solrenor.lib.data.NickInfo;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupAdmin;
import com.solrenor.lib.entity.GroupAdminDao;
import com.solrenor.lib.entity.GroupUser;
import com.solrenor.lib.entity.GroupUserDao;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.GroupInfoEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class GroupMananger {
    /**
     * Eagerly created single instance that getInstance returns; the methods below read and write
     * its shared fields.
     */
    public static final GroupMananger groupMananger = new GroupMananger();
    /**
     * Plain in-memory holder with no persistence; each setChangeGroupName call overwrites it.
     */
    public String changeGroupName;
    /**
     * Nickname lists keyed by group id and filled only by setGroupNickNames; getGroupShowName
     * falls back to PrefStore when a group is missing here.
     */
    public final HashMap<Long, ArrayList<NickInfo>> groupNickNames = new HashMap<>();
    /**
     * Holds up to 50 groups keyed by group id and evicts the least recently used entry beyond
     * that, so a cache miss does not mean the group is absent from the database.
     */
    public final LruCache<Long, Group> groupCache = new LruCache<>(50);
    public String groupNotice;
    /**
     * Prefix of the PrefStore key; group 42 is stored under "GROUP_NICK_KEY_42".
     */
    public static final String GROUP_NICK_KEY = "GROUP_NICK_KEY";

    public static GroupMananger getInstance() {
        return groupMananger;
    }

    /**
     * Writes the admin row in its own transaction without first looking for an existing row,
     * unlike addGroupUser.
     */
    public void addGroupAdmin(GroupAdmin admin) {
        DaoManager.getInstance().getGroupAdminDao().insertInTx(admin);
    }

    public void addGroupUser(GroupUser user) {
        AbstractDao groupUserData = DaoManager.getInstance().getGroupUserData();
        // Looks up the (group, user) pair first and writes the row only when none exists, so a
        // repeat call leaves the stored row as it was instead of updating it.
        WhereCondition groupId = GroupUserDao.Properties.GroupId.eq(user.getGroupId());
        WhereCondition userId = GroupUserDao.Properties.UserId.eq(user.getUserId());
        QueryBuilder<GroupUser> groupUserQuery = groupUserData.queryBuilder();
        groupUserQuery.where(groupId,userId);
        List<GroupUser> users = groupUserQuery.build().list();
        if (users.size() == 0) {
            groupUserData.insertOrReplaceInTx(user);
        }
    }

    public void addOrUpdateGroup(final Group group) {
        if (group == null) {
            return;
        }
        // The cache is updated before the database write, so getGroup sees the new object even if
        // the write then fails.
        groupCache.put(group.getId(),group);
        AbstractDao groupDao = DaoManager.getInstance().getGroupDao();
        groupDao.insertOrReplaceInTx(group);
    }

    public void addOrUpdateGroup(final List<Group> groups) {
        // Null and empty lists return before the cache or the database is touched.
        if (groups == null || groups.size() <= 0) {
            return;
        }
        for (Group group:groups){
            groupCache.put(group.getId(),group);
        }
        AbstractDao groupDao = DaoManager.getInstance().getGroupDao();
        // The whole list is written in one transaction.
        groupDao.insertOrReplaceInTx(groups);
    }

    /**
     * Fetches every membership row of the group first, then deletes the rows one by one, each in
     * its own transaction.
     */
    public void clearGroupUser(long chatKey) {
        AbstractDao groupUserData = DaoManager.getInstance().getGroupUserData();
        WhereCondition groupId = GroupUserDao.Properties.GroupId.eq(chatKey);
        QueryBuilder<GroupUser> groupUserQuery = groupUserData.queryBuilder();
        groupUserQuery.where(groupId);
        List<GroupUser> users = groupUserQuery.build().list();
        for (GroupUser user:users){
            groupUserData.deleteInTx(user);
        }
    }

    /**
     * Removes the database row and the cached entry, so getGroup no longer returns the group.
     */
    public void deleteGroup(long chatKey) {
        AbstractDao groupDao = DaoManager.getInstance().getGroupDao();
        // Going through getGroup loads a group that is not cached yet so it can be deleted as an
        // entity; that lookup may add a cache entry, which the remove below drops, and the remove
        // runs even when no row was found.
        Group group = getGroup(chatKey);
        if (group != null) {
            groupDao.delete(group);
        }
        groupCache.remove(chatKey);
    }

    public String getChangeGroupName() {
        return changeGroupName;
    }

    /**
     * Cache first, then a load by primary key on a miss. Only found groups are cached, so an
     * unknown id queries the database again on every call.
     */
    public Group getGroup(long chatKey) {
        Group group = groupCache.get(chatKey);
        if (group != null) {
           return group;
        }
        AbstractDao groupDao = DaoManager.getInstance().getGroupDao();
        group = (Group) groupDao.load(chatKey);
        if (group != null) {
            groupCache.put(chatKey,group);
        }
        return group;
    }

    public List<GroupAdmin> getGroupAdmins(long groupId) {
        AbstractDao groupAdminDao = DaoManager.getInstance().getGroupAdminDao();
        WhereCondition groupIdw = GroupAdminDao.Properties.GroupId.eq(groupId);
        QueryBuilder<GroupAdmin> groupAdminQuery = groupAdminDao.queryBuilder();
        groupAdminQuery.where(groupIdw);
        return groupAdminQuery.build().list();
    }

    /**
     * count() runs a SQL COUNT over the filtered rows instead of loading them.
     */
    public long getGroupMemberCount(long groupId) {
        AbstractDao groupUserData = DaoManager.getInstance().getGroupUserData();
        WhereCondition groupIdw = GroupUserDao.Properties.GroupId.eq(groupId);
        QueryBuilder<GroupUser> groupUserQuery = groupUserData.queryBuilder();
        groupUserQuery.where(groupIdw);
        return groupUserQuery.count();
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    /**
     * Tries the in-memory map first, then PrefStore under the same key that setGroupNickNames
     * writes. A list read from PrefStore is not put back into the map, so later calls read
     * PrefStore again; null when no entry matches.
     */
    public String getGroupShowName(long groupId, int uid) {
        List<NickInfo> nickList = groupNickNames.get(groupId);
        if (nickList == null) {
            nickList = (List<NickInfo>) PrefStore.get(GROUP_NICK_KEY + "_" + groupId,NickInfo[].class);
        }
        if (nickList != null) {
            for (int i = 0; i < nickList.size(); i++) {
                // If a list holds the same uid twice, the first entry wins.
                if (nickList.get(i).getUid() == uid) {
                    return nickList.get(i).getNickName();
                }
            }
        }
        return null;
    }

    /**
     * Maps each membership row to its User through getUser; no ordering is set, so the order is
     * whatever the database returns.
     */
    public List<User> getGroupUser(long groupId) {
        AbstractDao groupUserData = DaoManager.getInstance().getGroupUserData();
        WhereCondition groupIdw = GroupUserDao.Properties.GroupId.eq(groupId);
        QueryBuilder<GroupUser> groupUserQuery = groupUserData.queryBuilder();
        groupUserQuery.where(groupIdw);
        List<GroupUser> users = groupUserQuery.build().list();
        List<User> list = new ArrayList<User>();
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i).getUser();
            list.add(user);
        }
        return list;
    }

    public List<User> getGroupUser(long groupId, int offset, int limit
    ) {
        AbstractDao groupUserData = DaoManager.getInstance().getGroupUserData();
        WhereCondition groupIdw = GroupUserDao.Properties.GroupId.eq(groupId);
        QueryBuilder<GroupUser> groupUserQuery = groupUserData.queryBuilder();
        groupUserQuery.where(groupIdw);
        // Paging example: offset 20 with limit 10 skips the first 20 matching rows and returns at
        // most the next 10.
        groupUserQuery.limit(limit);
        groupUserQuery.offset(offset);
        List<GroupUser> users = groupUserQuery.build().list();
        List<User> list = new ArrayList<User>();
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i).getUser();
            list.add(user);
        }
        return list;
    }

    /**
     * unique() returns null when the pair is absent and throws if more than one row matches;
     * addGroupUser's existence check keeps the pair single for rows added through it.
     */
    public GroupUser getGroupUserByUid(long groupId, int uid) {
        AbstractDao groupUserData = DaoManager.getInstance().getGroupUserData();
        WhereCondition groupIdquery = GroupUserDao.Properties.GroupId.eq(groupId);
        WhereCondition uidquery = GroupUserDao.Properties.UserId.eq(uid);
        QueryBuilder<GroupUser> groupUserQuery = groupUserData.queryBuilder();
        groupUserQuery.where(groupIdquery,uidquery);
        return groupUserQuery.build().unique();
    }

    /**
     * Loads every group and refreshes the cache with each one; with more than 50 groups, later
     * entries in the list evict earlier ones.
     */
    public List<Group> getGroups() {
        AbstractDao groupDao = DaoManager.getInstance().getGroupDao();
        List<Group> list = groupDao.loadAll();
        for (Group group:list){
            groupCache.put(group.getId(),group);
        }
        return list;
    }


    /**
     * Wraps the group in a list so subscribers receive the same event shape as from postGroups.
     */
    public void postGroup(Group group) {
        List<Group> groups = new ArrayList<>();
        groups.add(group);
        postGroups(groups);
    }

    public void postGroups(List<Group> groups) {
        // Subscribers of the default EventBus get the list inside a GroupInfoEvent; nothing is
        // cached or persisted here.
        EventBus.getDefault().post(GroupInfoEvent.getInstance(groups));
    }

    /**
     * Deletes the membership row for the pair when present; a user who is not in the group is a
     * no-op.
     */
    public void quitGroup(long groupId, int uid) {
        AbstractDao groupUserData = DaoManager.getInstance().getGroupUserData();
        GroupUser groupUser = this.getGroupUserByUid(groupId,uid);
        if (groupUser != null) {
            groupUserData.delete(groupUser);
        }
    }

    public void setChangeGroupName(String changeGroupName) {
        this.changeGroupName = changeGroupName;

    }

    /**
     * Updates the map and PrefStore together, so getGroupShowName finds the list in memory now and
     * in PrefStore once the map has been emptied by a new process.
     */
    public void setGroupNickNames(long groupId, ArrayList<NickInfo> nickList) {
        groupNickNames.put(groupId,nickList);
        PrefStore.put(GROUP_NICK_KEY + "_" + groupId,nickList);
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }


}
