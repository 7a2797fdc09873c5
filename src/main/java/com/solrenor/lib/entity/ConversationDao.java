/*
 * Maps Conversation objects to the CONVERSATION table for greenDAO. Properties names each of the
 * 15 columns with its index and field, and createTable and dropTable issue the DDL. bindValues
 * writes an entity into a statement's 1-based parameters, and the readEntity methods turn a cursor
 * row back into an entity using 0-based offsets. The column order is shared by Properties, the
 * CREATE statement, bindValues and readEntity, so a change to one must be made in all of them.
 * attachEntity gives each loaded entity the session it needs for its lazy relation and its
 * delete/update/refresh methods.
 */
package com.solrenor.lib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal equals the cursor offset readEntity uses and is one less than the bind index.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Chatmsgno = new Property(1, int.class, "chatmsgno", false, "CHATMSGNO");
        public final static Property LastTime = new Property(2, long.class, "lastTime", false, "LAST_TIME");
        public final static Property LastMsgNo = new Property(3, int.class, "lastMsgNo", false, "LAST_MSG_NO");
        public final static Property UnreadCount = new Property(4, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property IsGroup = new Property(5, boolean.class, "isGroup", false, "IS_GROUP");
        public final static Property GroupName = new Property(6, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Opertime = new Property(7, long.class, "opertime", false, "OPERTIME");
        public final static Property IsChatTop = new Property(8, boolean.class, "isChatTop", false, "IS_CHAT_TOP");
        public final static Property IsMute = new Property(9, boolean.class, "isMute", false, "IS_MUTE");
        public final static Property IsSnap = new Property(10, boolean.class, "isSnap", false, "IS_SNAP");
        public final static Property MessageUserName = new Property(11, String.class, "messageUserName", false, "MESSAGE_USER_NAME");
        public final static Property ExtData = new Property(12, String.class, "extData", false, "EXT_DATA");
        public final static Property ConversationName = new Property(13, String.class, "conversationName", false, "CONVERSATION_NAME");
        public final static Property ConversionTime = new Property(14, String.class, "conversionTime", false, "CONVERSION_TIME");
    }

    /**
     * Kept so attachEntity can pass it to entities; it stays null when the single-argument
     * constructor is used.
     */
    public DaoSession daoSession;


    /**
     * With this constructor daoSession is null, so entities attached through this DAO remain
     * detached and their active methods throw.
     */
    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement gains "IF NOT EXISTS ", so running it on a database
        // that already has the table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the five TEXT columns allow NULL. Every INTEGER column is NOT NULL, matching the
        // primitive fields, and booleans are stored as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CHATMSGNO\" INTEGER NOT NULL ," + // 1: chatmsgno
                "\"LAST_TIME\" INTEGER NOT NULL ," + // 2: lastTime
                "\"LAST_MSG_NO\" INTEGER NOT NULL ," + // 3: lastMsgNo
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 4: unreadCount
                "\"IS_GROUP\" INTEGER NOT NULL ," + // 5: isGroup
                "\"GROUP_NAME\" TEXT," + // 6: groupName
                "\"OPERTIME\" INTEGER NOT NULL ," + // 7: opertime
                "\"IS_CHAT_TOP\" INTEGER NOT NULL ," + // 8: isChatTop
                "\"IS_MUTE\" INTEGER NOT NULL ," + // 9: isMute
                "\"IS_SNAP\" INTEGER NOT NULL ," + // 10: isSnap
                "\"MESSAGE_USER_NAME\" TEXT," + // 11: messageUserName
                "\"EXT_DATA\" TEXT," + // 12: extData
                "\"CONVERSATION_NAME\" TEXT," + // 13: conversationName
                "\"CONVERSION_TIME\" TEXT);"); // 14: conversionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Clearing is required because null strings are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's string in that slot instead of NULL.
        stmt.clearBindings();
        // Bind indexes start at 1, so column ordinal n is bound at n + 1; the id, ordinal 0, goes
        // to index 1.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getChatmsgno());
        stmt.bindLong(3, entity.getLastTime());
        stmt.bindLong(4, entity.getLastMsgNo());
        stmt.bindLong(5, entity.getUnreadCount());
        // Booleans become 1L or 0L, which readEntity turns back with getShort != 0.
        stmt.bindLong(6, entity.getIsGroup() ? 1L: 0L);
 
        // A null name is left unbound, so after clearBindings the column receives SQL NULL.
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(7, groupName);
        }
        stmt.bindLong(8, entity.getOpertime());
        stmt.bindLong(9, entity.getIsChatTop() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsMute() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsSnap() ? 1L: 0L);
 
        String messageUserName = entity.getMessageUserName();
        if (messageUserName != null) {
            stmt.bindString(12, messageUserName);
        }
 
        String extData = entity.getExtData();
        if (extData != null) {
            stmt.bindString(13, extData);
        }
 
        String conversationName = entity.getConversationName();
        if (conversationName != null) {
            stmt.bindString(14, conversationName);
        }
 
        String conversionTime = entity.getConversionTime();
        if (conversionTime != null) {
            stmt.bindString(15, conversionTime);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Conversation entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getChatmsgno());
        stmt.bindLong(3, entity.getLastTime());
        stmt.bindLong(4, entity.getLastMsgNo());
        stmt.bindLong(5, entity.getUnreadCount());
        stmt.bindLong(6, entity.getIsGroup() ? 1L: 0L);
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(7, groupName);
        }
        stmt.bindLong(8, entity.getOpertime());
        stmt.bindLong(9, entity.getIsChatTop() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsMute() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsSnap() ? 1L: 0L);
 
        String messageUserName = entity.getMessageUserName();
        if (messageUserName != null) {
            stmt.bindString(12, messageUserName);
        }
 
        String extData = entity.getExtData();
        if (extData != null) {
            stmt.bindString(13, extData);
        }
 
        String conversationName = entity.getConversationName();
        if (conversationName != null) {
            stmt.bindString(14, conversationName);
        }
 
        String conversionTime = entity.getConversionTime();
        if (conversionTime != null) {
            stmt.bindString(15, conversionTime);
        }
    }

    @Override
    public final void attachEntity(Conversation entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, this hands it the session; the entity derives
        // its own DAO from that session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset 0; it is declared NOT NULL, so getLong always reads
        // a real value.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so each read uses offset plus
        // the column's ordinal. String columns are checked with isNull first, so NULL comes back
        // as null rather than being converted. Any nonzero boolean column reads as true.
        Conversation entity = new Conversation( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // chatmsgno
            cursor.getLong(offset + 2), // lastTime
            cursor.getInt(offset + 3), // lastMsgNo
            cursor.getInt(offset + 4), // unreadCount
            cursor.getShort(offset + 5) != 0, // isGroup
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupName
            cursor.getLong(offset + 7), // opertime
            cursor.getShort(offset + 8) != 0, // isChatTop
            cursor.getShort(offset + 9) != 0, // isMute
            cursor.getShort(offset + 10) != 0, // isSnap
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // messageUserName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extData
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // conversationName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // conversionTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Refills an existing object in place. Fields without a column, such as selected or
        // topSortTime, keep their current values.
        entity.setId(cursor.getLong(offset + 0));
        entity.setChatmsgno(cursor.getInt(offset + 1));
        entity.setLastTime(cursor.getLong(offset + 2));
        entity.setLastMsgNo(cursor.getInt(offset + 3));
        entity.setUnreadCount(cursor.getInt(offset + 4));
        entity.setIsGroup(cursor.getShort(offset + 5) != 0);
        entity.setGroupName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOpertime(cursor.getLong(offset + 7));
        entity.setIsChatTop(cursor.getShort(offset + 8) != 0);
        entity.setIsMute(cursor.getShort(offset + 9) != 0);
        entity.setIsSnap(cursor.getShort(offset + 10) != 0);
        entity.setMessageUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setConversationName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setConversionTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the _id value, so writing it back
        // keeps the entity's id equal to the stored key: an entity inserted with id 42 gets rowId
        // 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Conversation entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // A primitive id always has some value, 0 by default, so whether a key is present cannot
        // be told from the entity; this method throws instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write cursor values into an existing object, as the
        // three-argument readEntity does.
        return true;
    }
    
}
