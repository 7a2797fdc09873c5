/*
 * Changes the schema while keeping the rows of the given greenDAO DAO classes. migrate copies each
 * existing table into a temporary table, asks the listener to drop and recreate all tables, and
 * then restore copies each saved table back and drops the temporary copy. Columns found in both
 * the old and the new table are copied by name. A new column with a primitive Java type gets 0,
 * and any other new column is left to its default. Columns that the new schema lacks are lost, and
 * listed tables that did not exist yet start empty.
 */
package com.solrenor.lib.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Schema upgrade that keeps the rows of the listed tables: each is copied to a temporary table,
 * the listener drops and recreates every table, then the columns that the old and the new table
 * share are copied back. A new NOT NULL column of a primitive type is filled with 0.
 */
public class DBMigrationHelper {
    /**
     * Added to the table name to name its temporary copy; restore uses the same suffix to find
     * that copy.
     */
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";
    /**
     * Created on first use inside the synchronized getInstance.
     */
    private static DBMigrationHelper instance;

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    public static synchronized DBMigrationHelper getInstance() {
        if (instance == null) {
            instance = new DBMigrationHelper();
        }
        return instance;
    }

    /**
     * The order matters: all copies must be taken before the listener drops anything, and restores
     * run only after every table exists again. Only the listed DAOs are copied, so any other table
     * the listener drops loses its rows.
     */
    public void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            if (tableExists(db, "sqlite_master", config.tablename)) {
                String temp = quote(config.tablename + TEMP_SUFFIX);
                // Removes a temporary table of the same name that may still exist on this
                // connection, because CREATE TABLE ... AS fails if the table already exists.
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                // TEMPORARY puts the copy in the temp schema, so the listener's drop of all tables
                // does not remove it.
                db.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM " + quote(config.tablename));
            }
        }
        // Dropping with IF EXISTS allows tables that are missing; creating without IF NOT EXISTS
        // then relies on every table being gone.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            restore(db, config);
        }
    }

    private void restore(Database db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        // Looks in sqlite_temp_master because the copy is a temporary table; a table that did not
        // exist before the upgrade has no copy and nothing to restore.
        if (!tableExists(db, "sqlite_temp_master", temp)) {
            return;
        }
        List<String> oldColumns;
        // LIMIT 0 returns no rows, only the column names of the old table.
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(temp) + " LIMIT 0", null);
        try {
            oldColumns = Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Property property : config.properties) {
            String value;
            if (oldColumns.contains(property.columnName)) {
                value = quote(property.columnName);
            } else if (property.type.isPrimitive()) {
                value = "?";
                args.add(0);
            } else {
                continue;
            }
            columns.append(columns.length() > 0 ? "," : "").append(quote(property.columnName));
            values.append(values.length() > 0 ? "," : "").append(value);
        }
        // If no column qualifies, nothing is inserted, but the copy is still dropped.
        if (columns.length() > 0) {
            db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + columns + ") SELECT " + values + " FROM " + quote(temp),
                    args.toArray());
        }
        db.execSQL("DROP TABLE " + quote(temp));
    }

    private static boolean tableExists(Database db, String master, String table) {
        // Type and name are bound as parameters; master is one of the two fixed names this class
        // passes and is put into the SQL directly, because a table name cannot be bound.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?", new String[]{"table", table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String quote(String name) {
        // Double quotes make SQLite read the name as an identifier, so reserved words work as
        // table or column names.
        return "\"" + name + "\"";
    }
}
