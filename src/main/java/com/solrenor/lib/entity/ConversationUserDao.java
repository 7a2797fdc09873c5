/*
 * greenDAO data access for the CONVERSATION_USER join table, where each row links a conversation
 * id to a user id under a row id that may be null. createTable and dropTable define the schema.
 * The Properties ordinals, the statement bindings and the cursor offsets in readEntity must all
 * follow that same column order. Entities get the session attached when they are attached, so
 * their relations can resolve through it. The cached relation query lists all rows for one
 * conversation.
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
 * Maps ConversationUser to the CONVERSATION_USER table; user is the to-one relation on userId.
 */
public class ConversationUserDao extends AbstractDao<ConversationUser, Long> {

    public static final String TABLENAME = "CONVERSATION_USER";

    /**
     * Properties of entity ConversationUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the cursor offsets in
         * readEntity. Id is a boxed Long, so a null key lets SQLite assign the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationId = new Property(1, long.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, so attached entities then get a null
     * session.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and reused; forCurrentThread gives each thread its own copy to set
     * parameters on.
     */
    private Query<ConversationUser> conversation_ConversationUserListQuery;

    public ConversationUserDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if the table exists; with false,
        // creating a table that exists is an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONVERSATION_ID\" INTEGER NOT NULL ," + // 1: conversationId
                "\"USER_ID\" INTEGER NOT NULL );"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationUser entity) {
        // Bindings are cleared first so that an entity with a null id does not reuse a value left
        // over from an earlier use of the statement; index 1 then stays NULL and SQLite assigns
        // the row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement indexes start at 1, one above the property ordinal.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getConversationId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getConversationId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    protected final void attachEntity(ConversationUser entity) {
        super.attachEntity(entity);
        // Gives the entity the session so it can resolve its relations through it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this read a row that starts partway along the cursor, as in a join; offset +
        // 0 is the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConversationUser readEntity(Cursor cursor, int offset) {
        // Reads the columns in createTable order; the two NOT NULL columns are read with getLong
        // and no null check.
        ConversationUser entity = new ConversationUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // conversationId
            cursor.getLong(offset + 2) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConversationUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConversationUser entity, long rowId) {
        // Copies the row id that SQLite assigned back into the entity, so later updates and
        // deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConversationUser entity) {
        // A null entity gives a null key instead of an exception; hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationUser entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls on these rows.
        return true;
    }
    
    /** Internal query to resolve the "conversationUserList" to-many relationship of Conversation. */
    public List<ConversationUser> _queryConversation_ConversationUserList(long conversationId) {
        // The lock guards only the first build, so two threads cannot each build a query; eq(null)
        // leaves a placeholder that setParameter fills.
        synchronized (this) {
            if (conversation_ConversationUserListQuery == null) {
                QueryBuilder<ConversationUser> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ConversationId.eq(null));
                conversation_ConversationUserListQuery = queryBuilder.build();
            }
        }
        Query<ConversationUser> query = conversation_ConversationUserListQuery.forCurrentThread();
        // Parameter 0 is the only placeholder in the where clause; for example, conversationId 42
        // returns every row whose CONVERSATION_ID is 42.
        query.setParameter(0, conversationId);
        return query.list();
    }

}
