/*
 * Opens one SQLite database per user through greenDAO and hands out the DAOs for its seven tables.
 * init builds the helper, master and session for a given uid; the getters then read either that
 * session or DAO fields cached from it, so init must run before any getter. The static create and
 * drop methods cover the same seven tables and are used by DbOpenHelper's upgrade migration.
 */
package com.solrenor.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.im.AppContext;

import com.solrenor.lib.entity.ConversationDao;
import com.solrenor.lib.entity.ConversationUserDao;
import com.solrenor.lib.entity.DaoMaster;
import com.solrenor.lib.entity.DaoSession;
import com.solrenor.lib.entity.GroupAdminDao;
import com.solrenor.lib.entity.GroupDao;
import com.solrenor.lib.entity.GroupUserDao;
import com.solrenor.lib.entity.MessageDao;
import com.solrenor.lib.entity.UserDao;

import org.greenrobot.greendao.database.Database;

public class DaoManager {
    public static DaoManager mDbManager;
    public DaoSession mDaoSession;
    public UserDao mUserDao;
    public MessageDao messageDao;
    public SQLiteDatabase db;
    public DaoMaster mDaoMaster;
    public DbOpenHelper mHelper;
    public Context mContext;
    public GroupDao mGroupDao;
    public ConversationUserDao mConversationUserDao;
    public GroupUserDao mGroupUserDao;
    public ConversationDao mConversationDao;
    public GroupAdminDao mGroupAdminDao;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static DaoManager getInstance() {
        if (mDbManager == null) {
            synchronized (DaoManager.class) {
                if (mDbManager == null) {
                    mDbManager = new DaoManager();
                }
            }
        }

        return mDbManager;
    }

    /**
     * Each DAO creates its own table; with ifNotExists true, tables already present are skipped
     * instead of causing an error.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GroupDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        ConversationUserDao.createTable(db, ifNotExists);
        GroupUserDao.createTable(db, ifNotExists);
        GroupAdminDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        GroupDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        ConversationUserDao.dropTable(db, ifExists);
        GroupUserDao.dropTable(db, ifExists);
        GroupAdminDao.dropTable(db, ifExists);
    }

    public void init(long uid) {
        // Each uid gets its own file, for example uid 42 opens freelan_42.db; calling init again
        // points all fields at that user's database.
        String dbName = "freelan_" + uid + ".db";
        mContext = AppContext.getContext();
        mHelper = new DbOpenHelper(mContext, dbName, null);
        // Opening the writable database here lets the helper create or upgrade the schema before
        // the session is built.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();

        // These fields cache the session's DAOs; getConversationUserDao and getGroupAdminDao
        // return them, while the other getters ask the session each time.
        mUserDao = mDaoSession.getUserDao();
        messageDao = mDaoSession.getMessageDao();
        mGroupDao = mDaoSession.getGroupDao();
        mGroupUserDao = mDaoSession.getGroupUserDao();
        mConversationUserDao = mDaoSession.getConversationUserDao();
        mConversationDao = mDaoSession.getConversationDao();
        mGroupAdminDao = mDaoSession.getGroupAdminDao();
    }

    private SQLiteDatabase getWritableDatabase() {
        return mHelper.getWritableDatabase();
    }

    private SQLiteDatabase getReadableDatabase() {
        return mHelper.getReadableDatabase();
    }

    public boolean isOpen() {
        // True only after init has set both the session and the user DAO.
        return mDaoSession != null && mUserDao != null;
    }

    public UserDao getUserDao() {
        return mDaoSession.getUserDao();
    }

    public MessageDao getMessageDao() {
        return mDaoSession.getMessageDao();
    }

    public GroupDao getGroupDao() {
        return mDaoSession.getGroupDao();
    }

    public GroupUserDao getGroupUserData() {
        return mDaoSession.getGroupUserDao();
    }

    public ConversationUserDao getConversationUserDao() {
        return mConversationUserDao;
    }

    public ConversationDao getConversationDao() {
        return mDaoSession.getConversationDao();
    }

    public GroupAdminDao getGroupAdminDao() {
        return mGroupAdminDao;
    }
}
