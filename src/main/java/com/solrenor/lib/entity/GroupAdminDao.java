/*
 * Moves GroupAdmin rows between SQLite and objects for greenDAO. Properties fixes each field's
 * column and position. bindValues writes an entity into a prepared statement in that order, and
 * the readEntity and readKey methods read a cursor row back by the same positions. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity, and attachEntity hands the
 * session to each entity the DAO attaches. _queryGroup_GroupAdmins lists one group's admin rows
 * with a query that is built once and then reused.
 */
package com.solrenor.lib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps GroupAdmin to the GROUP_ADMIN table; isHost, isAdmin and user are not stored.
 */
public class GroupAdminDao extends AbstractDao<GroupAdmin, Long> {

    public static final String TABLENAME = "GROUP_ADMIN";

    /**
     * Properties of entity GroupAdmin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the CREATE TABLE column order, because readEntity reads column
         * offset+ordinal and bindValues binds parameter ordinal+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Permission = new Property(3, int.class, "permission", false, "PERMISSION");
    }

    private DaoSession daoSession;

    /**
     * Built lazily on first use by _queryGroup_GroupAdmins, then used by every thread through
     * forCurrentThread.
     */
    private Query<GroupAdmin> group_GroupAdminsQuery;

    public GroupAdminDao(DaoConfig config) {
        super(config);
    }
    
    public GroupAdminDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ADMIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 1: groupId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"PERMISSION\" INTEGER NOT NULL );"); // 3: permission
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ADMIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupAdmin entity) {
        // The prepared statement is reused across entities, so its bindings are cleared first;
        // otherwise a null id would leave the previous entity's id bound in slot 1.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next row id to the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getPermission());
    }

    /**
     * Same binding for the platform SQLiteStatement; when columns change, keep both overloads in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupAdmin entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getPermission());
    }

    @Override
    protected final void attachEntity(GroupAdmin entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which is nonzero when
        // other columns come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupAdmin readEntity(Cursor cursor, int offset) {
        GroupAdmin entity = new GroupAdmin( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // groupId
            cursor.getLong(offset + 2), // userId
            cursor.getInt(offset + 3) // permission
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupAdmin entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setPermission(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupAdmin entity, long rowId) {
        // Example: an entity with a null id that SQLite stores as row 7 then returns 7 from
        // getId(), so a later update or delete finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupAdmin entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupAdmin entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "groupAdmins" to-many relationship of Group. */
    public List<GroupAdmin> _queryGroup_GroupAdmins(long groupId) {
        // The lock only guards building the shared query, so two threads cannot both build it; the
        // per-thread copy below is used without the lock.
        synchronized (this) {
            if (group_GroupAdminsQuery == null) {
                QueryBuilder<GroupAdmin> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder parameter, which each call fills with
                // setParameter(0, groupId).
                queryBuilder.where(Properties.GroupId.eq(null));
                group_GroupAdminsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter does not
        // race with other threads. Example: groupId 42 lists every GROUP_ADMIN row whose GROUP_ID
        // is 42, or an empty list if there are none.
        Query<GroupAdmin> query = group_GroupAdminsQuery.forCurrentThread();
        query.setParameter(0, groupId);
        return query.list();
    }

}
