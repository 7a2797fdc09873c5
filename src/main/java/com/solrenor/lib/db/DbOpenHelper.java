/*
 * Opens the greenDAO database and, when the schema version increases, migrates the seven app
 * tables through DBMigrationHelper, using DaoManager's static methods to drop and recreate them.
 */
package com.solrenor.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.im.AppLogger;

import com.solrenor.lib.entity.ConversationDao;
import com.solrenor.lib.entity.ConversationUserDao;
import com.solrenor.lib.entity.DaoMaster;
import com.solrenor.lib.entity.GroupAdminDao;
import com.solrenor.lib.entity.GroupDao;
import com.solrenor.lib.entity.GroupUserDao;
import com.solrenor.lib.entity.MessageDao;
import com.solrenor.lib.entity.UserDao;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Both constructors pass straight to the greenDAO open helper; DaoManager uses the
     * three-argument form with a null cursor factory.
     */
    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        AppLogger.logDebug("Tag", "table ==>onUpgrade");
        // Migration runs only when the version goes up; an equal or lower new version does nothing
        // beyond the base call and the log line.
        if (newVersion > oldVersion) {
            // The listener lets the migration helper drop and recreate every table using the same
            // seven-table set that DaoManager defines.
            DBMigrationHelper.ReCreateAllTableListener listener = new DBMigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoManager.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoManager.dropAllTables(db, ifExists);
                }
            };

            // migrate the listed tables, keeping their data
            DBMigrationHelper.getInstance().migrate(db,
                    listener,
                    ConversationDao.class,
                    ConversationUserDao.class,
                    UserDao.class,
                    MessageDao.class,
                    GroupDao.class,
                    GroupUserDao.class,
                    GroupAdminDao.class);
        }

    }
}
