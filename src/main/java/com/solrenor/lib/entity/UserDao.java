/*
 * Maps User objects to rows of the USER table through greenDAO. createTable and dropTable manage
 * the schema, bindValues writes the 17 fields into statement slots 1 to 17, and readEntity reads
 * them back from cursor offsets 0 to 16. Four orders must agree: the Properties ordinals, the
 * CREATE TABLE column order, the bind slots and the cursor offsets. Adding or moving a field means
 * changing all four in step, or values land in the wrong columns. Primitive fields become NOT NULL
 * columns, and String fields become nullable TEXT.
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
 * Maps User to the USER table; the id is the user's uid. isAnchor and selected are not stored.
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * createTable and dropTable repeat this name as quoted literals, so renaming the table means
     * changing it in those strings too.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key, stored in the "_id" column. Ordinal 0 matches
         * cursor offset 0 and bind slot 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadUrl = new Property(2, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Fid = new Property(3, int.class, "fid", false, "FID");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Lastlogouttime = new Property(5, int.class, "lastlogouttime", false, "LASTLOGOUTTIME");
        public final static Property Sign = new Property(6, String.class, "sign", false, "SIGN");
        public final static Property Region = new Property(7, String.class, "region", false, "REGION");
        public final static Property Pinyin = new Property(8, String.class, "pinyin", false, "PINYIN");
        public final static Property FirstLetter = new Property(9, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property Alias = new Property(10, String.class, "alias", false, "ALIAS");
        public final static Property VipLevel = new Property(11, int.class, "vipLevel", false, "VIP_LEVEL");
        public final static Property UserType = new Property(12, int.class, "userType", false, "USER_TYPE");
        public final static Property Qrcode = new Property(13, String.class, "qrcode", false, "QRCODE");
        /**
         * Privacy is the only long field besides Id, so it is bound with bindLong and read with
         * getLong. The other numeric fields are read with getInt.
         */
        public final static Property Privacy = new Property(14, long.class, "privacy", false, "PRIVACY");
        public final static Property FirstName = new Property(15, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(16, String.class, "lastName", false, "LAST_NAME");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant passes daoSession up to AbstractDao along with the config.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table. With false,
        // SQLite raises an error if USER already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every int or long field is declared INTEGER NOT NULL, so a row always has a number
        // there. String fields are plain TEXT and may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"HEAD_URL\" TEXT," + // 2: headUrl
                "\"FID\" INTEGER NOT NULL ," + // 3: fid
                "\"PHONE\" TEXT," + // 4: phone
                "\"LASTLOGOUTTIME\" INTEGER NOT NULL ," + // 5: lastlogouttime
                "\"SIGN\" TEXT," + // 6: sign
                "\"REGION\" TEXT," + // 7: region
                "\"PINYIN\" TEXT," + // 8: pinyin
                "\"FIRST_LETTER\" TEXT," + // 9: firstLetter
                "\"ALIAS\" TEXT," + // 10: alias
                "\"VIP_LEVEL\" INTEGER NOT NULL ," + // 11: vipLevel
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 12: userType
                "\"QRCODE\" TEXT," + // 13: qrcode
                "\"PRIVACY\" INTEGER NOT NULL ," + // 14: privacy
                "\"FIRST_NAME\" TEXT," + // 15: firstName
                "\"LAST_NAME\" TEXT);"); // 16: lastName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op instead of an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing is required because bindString skips nulls. On a reused statement, a skipped
        // slot would otherwise keep the previous user's string instead of becoming NULL.
        stmt.clearBindings();
        // Bind slots are 1-based, one above each property's ordinal. The id is bound explicitly,
        // so an insert stores the user's own id as the key.
        stmt.bindLong(1, entity.getId());
        bindString(stmt, 2, entity.getNickName());
        bindString(stmt, 3, entity.getHeadUrl());
        stmt.bindLong(4, entity.getFid());
        bindString(stmt, 5, entity.getPhone());
        stmt.bindLong(6, entity.getLastlogouttime());
        bindString(stmt, 7, entity.getSign());
        bindString(stmt, 8, entity.getRegion());
        bindString(stmt, 9, entity.getPinyin());
        bindString(stmt, 10, entity.getFirstLetter());
        bindString(stmt, 11, entity.getAlias());
        stmt.bindLong(12, entity.getVipLevel());
        stmt.bindLong(13, entity.getUserType());
        bindString(stmt, 14, entity.getQrcode());
        stmt.bindLong(15, entity.getPrivacy());
        bindString(stmt, 16, entity.getFirstName());
        bindString(stmt, 17, entity.getLastName());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same mapping as the DatabaseStatement overload but for the platform SQLiteStatement. Any
        // change to one must be made to the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        bindString(stmt, 2, entity.getNickName());
        bindString(stmt, 3, entity.getHeadUrl());
        stmt.bindLong(4, entity.getFid());
        bindString(stmt, 5, entity.getPhone());
        stmt.bindLong(6, entity.getLastlogouttime());
        bindString(stmt, 7, entity.getSign());
        bindString(stmt, 8, entity.getRegion());
        bindString(stmt, 9, entity.getPinyin());
        bindString(stmt, 10, entity.getFirstLetter());
        bindString(stmt, 11, entity.getAlias());
        stmt.bindLong(12, entity.getVipLevel());
        stmt.bindLong(13, entity.getUserType());
        bindString(stmt, 14, entity.getQrcode());
        stmt.bindLong(15, entity.getPrivacy());
        bindString(stmt, 16, entity.getFirstName());
        bindString(stmt, 17, entity.getLastName());
    }

    /** A null String leaves its slot unbound, so the column reads back as NULL. */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Same null-skipping rule for the platform statement type.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * A NULL column maps back to Java null here, mirroring bindString leaving null strings
     * unbound.
     */
    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the User columns start past other columns in a wider cursor, so every
        // index is taken relative to it.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The argument order must match User's constructor parameters, which follow the same
        // ordinals as Properties.
        User entity = new User( //
            cursor.getLong(offset + 0), // id
            readString(cursor, offset + 1), // nickName
            readString(cursor, offset + 2), // headUrl
            cursor.getInt(offset + 3), // fid
            readString(cursor, offset + 4), // phone
            cursor.getInt(offset + 5), // lastlogouttime
            readString(cursor, offset + 6), // sign
            readString(cursor, offset + 7), // region
            readString(cursor, offset + 8), // pinyin
            readString(cursor, offset + 9), // firstLetter
            readString(cursor, offset + 10), // alias
            cursor.getInt(offset + 11), // vipLevel
            cursor.getInt(offset + 12), // userType
            readString(cursor, offset + 13), // qrcode
            cursor.getLong(offset + 14), // privacy
            readString(cursor, offset + 15), // firstName
            readString(cursor, offset + 16) // lastName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructing
        // readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setNickName(readString(cursor, offset + 1));
        entity.setHeadUrl(readString(cursor, offset + 2));
        entity.setFid(cursor.getInt(offset + 3));
        entity.setPhone(readString(cursor, offset + 4));
        entity.setLastlogouttime(cursor.getInt(offset + 5));
        entity.setSign(readString(cursor, offset + 6));
        entity.setRegion(readString(cursor, offset + 7));
        entity.setPinyin(readString(cursor, offset + 8));
        entity.setFirstLetter(readString(cursor, offset + 9));
        entity.setAlias(readString(cursor, offset + 10));
        entity.setVipLevel(cursor.getInt(offset + 11));
        entity.setUserType(cursor.getInt(offset + 12));
        entity.setQrcode(readString(cursor, offset + 13));
        entity.setPrivacy(cursor.getLong(offset + 14));
        entity.setFirstName(readString(cursor, offset + 15));
        entity.setLastName(readString(cursor, offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the key value itself. The id set
        // here is therefore the one bound in slot 1, or the one SQLite picked.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on existing USER rows.
        return true;
    }
    
}
