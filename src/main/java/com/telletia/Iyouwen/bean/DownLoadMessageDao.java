/*
 * greenDAO data access for DownLoadMessage over the DOWN_LOAD_MESSAGE table. Properties, the
 * CREATE TABLE statement, bindValues and both readEntity methods share one column order: id,
 * loadUrl, loadName, locationFileUrl, fileType, lastLoadTime, isLoadComplete. Statement bind
 * indexes are that order plus one, and cursor reads are offset plus that order. On insert the
 * entity is bound, and updateKeyAfterInsert then copies the new row id back into it.
 */
package com.telletia.Iyouwen.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_LOAD_MESSAGE".
*/
public class DownLoadMessageDao extends AbstractDao<DownLoadMessage, Long> {

    public static final String TABLENAME = "DOWN_LOAD_MESSAGE";

    /**
     * Properties of entity DownLoadMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key, stored in column _id. The int and long properties map to NOT
         * NULL columns and the three strings to nullable TEXT columns.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property LoadUrl = new Property(1, String.class, "loadUrl", false, "LOADURL");
        public final static Property LoadName = new Property(2, String.class, "loadName", false, "LOADNAME");
        public final static Property LocationFileUrl = new Property(3, String.class, "locationFileUrl", false, "LOCATIONFILEURL");
        public final static Property FileType = new Property(4, int.class, "fileType", false, "FILETYPE");
        public final static Property LastLoadTime = new Property(5, long.class, "lastLoadTime", false, "LASTLOADTIME");
        public final static Property IsLoadComplete = new Property(6, int.class, "isLoadComplete", false, "ISLOADCOMPLETE");
    }


    public DownLoadMessageDao(DaoConfig config) {
        super(config);
    }
    
    public DownLoadMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is skipped when the table already exists. With
        // false, it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"LOADURL\" TEXT," + // 1: loadUrl
                "\"LOADNAME\" TEXT," + // 2: loadName
                "\"LOCATIONFILEURL\" TEXT," + // 3: locationFileUrl
                "\"FILETYPE\" INTEGER NOT NULL ," + // 4: fileType
                "\"LASTLOADTIME\" INTEGER NOT NULL ," + // 5: lastLoadTime
                "\"ISLOADCOMPLETE\" INTEGER NOT NULL );"); // 6: isLoadComplete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes the drop do nothing when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadMessage entity) {
        // Clearing first resets every parameter to NULL. A null string below is then simply not
        // bound and is stored as NULL, rather than keeping a value from an earlier bind.
        stmt.clearBindings();
        // The primitive id is always bound at index 1, the _id column, so the stored key is
        // whatever id the entity holds.
        stmt.bindLong(1, entity.getId());
 
        String loadUrl = entity.getLoadUrl();
        if (loadUrl != null) {
            stmt.bindString(2, loadUrl);
        }
 
        String loadName = entity.getLoadName();
        if (loadName != null) {
            stmt.bindString(3, loadName);
        }
 
        String locationFileUrl = entity.getLocationFileUrl();
        if (locationFileUrl != null) {
            stmt.bindString(4, locationFileUrl);
        }
        stmt.bindLong(5, entity.getFileType());
        stmt.bindLong(6, entity.getLastLoadTime());
        stmt.bindLong(7, entity.getIsLoadComplete());
    }

    /**
     * Same binding as the DatabaseStatement version but for an Android SQLiteStatement. The two
     * methods must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadMessage entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String loadUrl = entity.getLoadUrl();
        if (loadUrl != null) {
            stmt.bindString(2, loadUrl);
        }
 
        String loadName = entity.getLoadName();
        if (loadName != null) {
            stmt.bindString(3, loadName);
        }
 
        String locationFileUrl = entity.getLocationFileUrl();
        if (locationFileUrl != null) {
            stmt.bindString(4, locationFileUrl);
        }
        stmt.bindLong(5, entity.getFileType());
        stmt.bindLong(6, entity.getLastLoadTime());
        stmt.bindLong(7, entity.getIsLoadComplete());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public DownLoadMessage readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its property index. The three text columns turn SQL
        // NULL into a null field; the NOT NULL numeric columns are read directly.
        DownLoadMessage entity = new DownLoadMessage( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loadUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loadName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationFileUrl
            cursor.getInt(offset + 4), // fileType
            cursor.getLong(offset + 5), // lastLoadTime
            cursor.getInt(offset + 6) // isLoadComplete
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownLoadMessage entity, int offset) {
        // Refills an existing entity in the same column order as the constructor-based read, so a
        // change to the column list must be made in both methods.
        entity.setId(cursor.getLong(offset + 0));
        entity.setLoadUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoadName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileType(cursor.getInt(offset + 4));
        entity.setLastLoadTime(cursor.getLong(offset + 5));
        entity.setIsLoadComplete(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownLoadMessage entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value. It is written into
        // the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownLoadMessage entity) {
        // Returns null only for a null entity. Otherwise the primitive id is boxed, so an entity
        // whose id was never set reports key 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadMessage entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
