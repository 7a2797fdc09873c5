/*
 * Maps Message objects to the sixteen-column MESSAGE table for greenDAO. Properties fixes column
 * positions. createTable creates the columns in that order, bindValues writes an entity into
 * statement parameters 1 to 16, and the two readEntity methods read cursor columns offset+0 to
 * offset+15 back. After an insert, updateKeyAfterInsert stores the new row id in the entity. No
 * session is kept, because Message has no session field.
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
 * Maps Message to the MESSAGE table; the boxed id is null until the first insert assigns the row id.
 */
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the cursor offset and one less than the bind parameter; for example,
         * Content is column offset+6 and parameter 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chatkey = new Property(1, long.class, "chatkey", false, "CHATKEY");
        public final static Property Chatmsgno = new Property(2, int.class, "chatmsgno", false, "CHATMSGNO");
        public final static Property Uid = new Property(3, int.class, "uid", false, "UID");
        public final static Property Msgtype = new Property(4, int.class, "msgtype", false, "MSGTYPE");
        public final static Property Msgtime = new Property(5, long.class, "msgtime", false, "MSGTIME");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "NICKNAME");
        public final static Property Headurl = new Property(8, String.class, "headurl", false, "HEADURL");
        public final static Property Clientkey = new Property(9, String.class, "clientkey", false, "CLIENTKEY");
        public final static Property Snaptime = new Property(10, int.class, "snaptime", false, "SNAPTIME");
        public final static Property VipLevel = new Property(11, int.class, "vipLevel", false, "VIP_LEVEL");
        public final static Property IsAdmin = new Property(12, int.class, "isAdmin", false, "IS_ADMIN");
        /**
         * Declared boolean but stored as INTEGER 0 or 1.
         */
        public final static Property IsSelf = new Property(13, boolean.class, "isSelf", false, "IS_SELF");
        public final static Property IsRead = new Property(14, int.class, "isRead", false, "IS_READ");
        public final static Property Status = new Property(15, int.class, "status", false, "STATUS");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike GroupDao, this passes the session only to the base class, and there is no
     * attachEntity override, because Message holds no session.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four TEXT columns are the only nullable ones. Every numeric column, IS_SELF
        // included, is NOT NULL, which is why the matching entity fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHATKEY\" INTEGER NOT NULL ," + // 1: chatkey
                "\"CHATMSGNO\" INTEGER NOT NULL ," + // 2: chatmsgno
                "\"UID\" INTEGER NOT NULL ," + // 3: uid
                "\"MSGTYPE\" INTEGER NOT NULL ," + // 4: msgtype
                "\"MSGTIME\" INTEGER NOT NULL ," + // 5: msgtime
                "\"CONTENT\" TEXT," + // 6: content
                "\"NICKNAME\" TEXT," + // 7: nickname
                "\"HEADURL\" TEXT," + // 8: headurl
                "\"CLIENTKEY\" TEXT," + // 9: clientkey
                "\"SNAPTIME\" INTEGER NOT NULL ," + // 10: snaptime
                "\"VIP_LEVEL\" INTEGER NOT NULL ," + // 11: vipLevel
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 12: isAdmin
                "\"IS_SELF\" INTEGER NOT NULL ," + // 13: isSelf
                "\"IS_READ\" INTEGER NOT NULL ," + // 14: isRead
                "\"STATUS\" INTEGER NOT NULL );"); // 15: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // The statement is reused between entities; clearing drops the previous bindings so that a
        // null field is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A new Message has a null id, so SQLite chooses the row id; an id that is set is written
        // as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChatkey());
        stmt.bindLong(3, entity.getChatmsgno());
        stmt.bindLong(4, entity.getUid());
        stmt.bindLong(5, entity.getMsgtype());
        // msgtime is a long, so it is bound without narrowing.
        stmt.bindLong(6, entity.getMsgtime());
 
        String content = entity.getContent();
        // The text fields are left NULL only when they are null. The empty-string defaults of new
        // Message() are bound as empty strings, not as NULL.
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(9, headurl);
        }
 
        String clientkey = entity.getClientkey();
        if (clientkey != null) {
            stmt.bindString(10, clientkey);
        }
        stmt.bindLong(11, entity.getSnaptime());
        stmt.bindLong(12, entity.getVipLevel());
        stmt.bindLong(13, entity.getIsAdmin());
        // Booleans are bound as 1 or 0.
        stmt.bindLong(14, entity.getIsSelf() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsRead());
        stmt.bindLong(16, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        // Mirror of the DatabaseStatement overload for the platform statement; both must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChatkey());
        stmt.bindLong(3, entity.getChatmsgno());
        stmt.bindLong(4, entity.getUid());
        stmt.bindLong(5, entity.getMsgtype());
        stmt.bindLong(6, entity.getMsgtime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(9, headurl);
        }
 
        String clientkey = entity.getClientkey();
        if (clientkey != null) {
            stmt.bindString(10, clientkey);
        }
        stmt.bindLong(11, entity.getSnaptime());
        stmt.bindLong(12, entity.getVipLevel());
        stmt.bindLong(13, entity.getIsAdmin());
        stmt.bindLong(14, entity.getIsSelf() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsRead());
        stmt.bindLong(16, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where the Message columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Text columns that are NULL arrive as null, not as the class's empty-string defaults.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // chatkey
            cursor.getInt(offset + 2), // chatmsgno
            cursor.getInt(offset + 3), // uid
            cursor.getInt(offset + 4), // msgtype
            cursor.getLong(offset + 5), // msgtime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nickname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // headurl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // clientkey
            cursor.getInt(offset + 10), // snaptime
            cursor.getInt(offset + 11), // vipLevel
            cursor.getInt(offset + 12), // isAdmin
            cursor.getShort(offset + 13) != 0, // isSelf
            cursor.getInt(offset + 14), // isRead
            cursor.getInt(offset + 15) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Only the sixteen mapped fields are set; authcode and messageInfo keep whatever values
        // the instance already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatkey(cursor.getLong(offset + 1));
        entity.setChatmsgno(cursor.getInt(offset + 2));
        entity.setUid(cursor.getInt(offset + 3));
        entity.setMsgtype(cursor.getInt(offset + 4));
        entity.setMsgtime(cursor.getLong(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeadurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setClientkey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSnaptime(cursor.getInt(offset + 10));
        entity.setVipLevel(cursor.getInt(offset + 11));
        entity.setIsAdmin(cursor.getInt(offset + 12));
        // Any nonzero value reads as true; for example, a stored 2 gives true and 0 gives false.
        entity.setIsSelf(cursor.getShort(offset + 13) != 0);
        entity.setIsRead(cursor.getInt(offset + 14));
        entity.setStatus(cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Example: a new Message that SQLite stores as row 250 gets 250 from getId(), so later
        // update and delete calls address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // False for a Message that has never been inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update() rewrite a stored row, found by its id.
        return true;
    }
    
}
