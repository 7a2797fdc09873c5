/*
 * Maps Group objects to the GROUP table for greenDAO. Properties fixes each field's column
 * position. createTable lays the columns out in that order, bindValues writes an entity's fields
 * into statement parameters 1 to 17, and both readEntity methods read cursor columns offset+0 to
 * offset+16 back. Unlike the other DAOs here, the key is a primitive long that is always bound, so
 * the caller supplies the id instead of SQLite. attachEntity passes the session to each entity the
 * DAO attaches.
 */
package com.solrenor.lib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Group to the GROUP table; the id is the group's chat key. headUrls, groupUsers and selected
 * are not stored, and groupAdmins is the to-many relation loaded through GroupAdminDao.
 */
public class GroupDao extends AbstractDao<Group, Long> {

    /**
     * GROUP is an SQL keyword, so SQL that names this table has to quote it, as createTable and
     * dropTable do.
     */
    public static final String TABLENAME = "GROUP";

    /**
     * Properties of entity Group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primitive long key: an id can never be null, so every entity carries the key its caller
         * gave it, and readKey never returns null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Chatmsgno = new Property(1, int.class, "chatmsgno", false, "CHATMSGNO");
        public final static Property Attrversion = new Property(2, int.class, "attrversion", false, "ATTRVERSION");
        public final static Property Grouphost = new Property(3, int.class, "grouphost", false, "GROUPHOST");
        /**
         * The three String properties are the only nullable columns; every int field maps to
         * INTEGER NOT NULL.
         */
        public final static Property Groupname = new Property(4, String.class, "groupname", false, "GROUPNAME");
        public final static Property Groupnotify = new Property(5, String.class, "groupnotify", false, "GROUPNOTIFY");
        public final static Property Info_limits = new Property(6, int.class, "info_limits", false, "INFO_LIMITS");
        public final static Property Add_limits = new Property(7, int.class, "add_limits", false, "ADD_LIMITS");
        public final static Property Look_limits = new Property(8, int.class, "look_limits", false, "LOOK_LIMITS");
        public final static Property Send_msg_limits = new Property(9, int.class, "send_msg_limits", false, "SEND_MSG_LIMITS");
        public final static Property Notifyversion = new Property(10, int.class, "notifyversion", false, "NOTIFYVERSION");
        public final static Property Forbidbegintm = new Property(11, int.class, "forbidbegintm", false, "FORBIDBEGINTM");
        public final static Property Forbidendtm = new Property(12, int.class, "forbidendtm", false, "FORBIDENDTM");
        public final static Property Isforbid = new Property(13, int.class, "isforbid", false, "ISFORBID");
        public final static Property MemberCnt = new Property(14, int.class, "memberCnt", false, "MEMBER_CNT");
        public final static Property OnlineCnt = new Property(15, int.class, "onlineCnt", false, "ONLINE_CNT");
        public final static Property Groupheadurl = new Property(16, String.class, "groupheadurl", false, "GROUPHEADURL");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor, attachEntity
     * hands entities a null session.
     */
    private DaoSession daoSession;


    public GroupDao(DaoConfig config) {
        super(config);
    }
    
    public GroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is NOT NULL, so an insert always needs a bound id, and bindValues always
        // binds one.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CHATMSGNO\" INTEGER NOT NULL ," + // 1: chatmsgno
                "\"ATTRVERSION\" INTEGER NOT NULL ," + // 2: attrversion
                "\"GROUPHOST\" INTEGER NOT NULL ," + // 3: grouphost
                "\"GROUPNAME\" TEXT," + // 4: groupname
                "\"GROUPNOTIFY\" TEXT," + // 5: groupnotify
                "\"INFO_LIMITS\" INTEGER NOT NULL ," + // 6: info_limits
                "\"ADD_LIMITS\" INTEGER NOT NULL ," + // 7: add_limits
                "\"LOOK_LIMITS\" INTEGER NOT NULL ," + // 8: look_limits
                "\"SEND_MSG_LIMITS\" INTEGER NOT NULL ," + // 9: send_msg_limits
                "\"NOTIFYVERSION\" INTEGER NOT NULL ," + // 10: notifyversion
                "\"FORBIDBEGINTM\" INTEGER NOT NULL ," + // 11: forbidbegintm
                "\"FORBIDENDTM\" INTEGER NOT NULL ," + // 12: forbidendtm
                "\"ISFORBID\" INTEGER NOT NULL ," + // 13: isforbid
                "\"MEMBER_CNT\" INTEGER NOT NULL ," + // 14: memberCnt
                "\"ONLINE_CNT\" INTEGER NOT NULL ," + // 15: onlineCnt
                "\"GROUPHEADURL\" TEXT);"); // 16: groupheadurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS turns dropping a missing table into a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Group entity) {
        // Clearing matters because the statement is reused: a Group with a null groupname would
        // otherwise keep the previous entity's name bound in parameter 5.
        stmt.clearBindings();
        // Parameter i holds the property with ordinal i-1; for example, the id goes to 1,
        // groupname to 5 and groupheadurl to 17.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getChatmsgno());
        stmt.bindLong(3, entity.getAttrversion());
        stmt.bindLong(4, entity.getGrouphost());
 
        String groupname = entity.getGroupname();
        // Skipping the bind leaves NULL after clearBindings. The TEXT column accepts it, and
        // readEntity turns it back into null.
        if (groupname != null) {
            stmt.bindString(5, groupname);
        }
 
        String groupnotify = entity.getGroupnotify();
        if (groupnotify != null) {
            stmt.bindString(6, groupnotify);
        }
        // The int getters widen to long for bindLong; reading back with getInt recovers the same
        // value.
        stmt.bindLong(7, entity.getInfo_limits());
        stmt.bindLong(8, entity.getAdd_limits());
        stmt.bindLong(9, entity.getLook_limits());
        stmt.bindLong(10, entity.getSend_msg_limits());
        stmt.bindLong(11, entity.getNotifyversion());
        stmt.bindLong(12, entity.getForbidbegintm());
        stmt.bindLong(13, entity.getForbidendtm());
        stmt.bindLong(14, entity.getIsforbid());
        stmt.bindLong(15, entity.getMemberCnt());
        stmt.bindLong(16, entity.getOnlineCnt());
 
        String groupheadurl = entity.getGroupheadurl();
        if (groupheadurl != null) {
            stmt.bindString(17, groupheadurl);
        }
    }

    /**
     * Same as the DatabaseStatement overload, for the platform statement type. A column change
     * must be made in both overloads, in createTable, in Properties and in both readEntity
     * methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Group entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getChatmsgno());
        stmt.bindLong(3, entity.getAttrversion());
        stmt.bindLong(4, entity.getGrouphost());
 
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(5, groupname);
        }
 
        String groupnotify = entity.getGroupnotify();
        if (groupnotify != null) {
            stmt.bindString(6, groupnotify);
        }
        stmt.bindLong(7, entity.getInfo_limits());
        stmt.bindLong(8, entity.getAdd_limits());
        stmt.bindLong(9, entity.getLook_limits());
        stmt.bindLong(10, entity.getSend_msg_limits());
        stmt.bindLong(11, entity.getNotifyversion());
        stmt.bindLong(12, entity.getForbidbegintm());
        stmt.bindLong(13, entity.getForbidendtm());
        stmt.bindLong(14, entity.getIsforbid());
        stmt.bindLong(15, entity.getMemberCnt());
        stmt.bindLong(16, entity.getOnlineCnt());
 
        String groupheadurl = entity.getGroupheadurl();
        if (groupheadurl != null) {
            stmt.bindString(17, groupheadurl);
        }
    }

    @Override
    protected final void attachEntity(Group entity) {
        // The base class attaches first; the session passed on here is what the entity needs to
        // load groupAdmins through GroupAdminDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed, because the key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Group readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. For example, column offset+4 becomes
        // groupname, and a NULL there becomes null rather than an empty string.
        Group entity = new Group( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // chatmsgno
            cursor.getInt(offset + 2), // attrversion
            cursor.getInt(offset + 3), // grouphost
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupnotify
            cursor.getInt(offset + 6), // info_limits
            cursor.getInt(offset + 7), // add_limits
            cursor.getInt(offset + 8), // look_limits
            cursor.getInt(offset + 9), // send_msg_limits
            cursor.getInt(offset + 10), // notifyversion
            cursor.getInt(offset + 11), // forbidbegintm
            cursor.getInt(offset + 12), // forbidendtm
            cursor.getInt(offset + 13), // isforbid
            cursor.getInt(offset + 14), // memberCnt
            cursor.getInt(offset + 15), // onlineCnt
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // groupheadurl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setChatmsgno(cursor.getInt(offset + 1));
        entity.setAttrversion(cursor.getInt(offset + 2));
        entity.setGrouphost(cursor.getInt(offset + 3));
        entity.setGroupname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupnotify(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInfo_limits(cursor.getInt(offset + 6));
        entity.setAdd_limits(cursor.getInt(offset + 7));
        entity.setLook_limits(cursor.getInt(offset + 8));
        entity.setSend_msg_limits(cursor.getInt(offset + 9));
        entity.setNotifyversion(cursor.getInt(offset + 10));
        entity.setForbidbegintm(cursor.getInt(offset + 11));
        entity.setForbidendtm(cursor.getInt(offset + 12));
        entity.setIsforbid(cursor.getInt(offset + 13));
        entity.setMemberCnt(cursor.getInt(offset + 14));
        entity.setOnlineCnt(cursor.getInt(offset + 15));
        entity.setGroupheadurl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Group entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id is the key itself, so this writes back the id that
        // was bound, for example 1001 in and 1001 out.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Group entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Group entity) {
        // Every call throws, so code that may receive a Group must not rely on hasKey; with a
        // primitive long key, every entity has an id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on Group entities; the row is found by its id.
        return true;
    }
    
}
