/*
 * Maps FileInfos objects to and from the FILE_INFOS table for greenDAO. The column order is fixed
 * as 0 id, 1 fileName, 2 filePath, 3 fileSize, 4 time. Properties, the CREATE TABLE text, both
 * bindValues methods (1-based indices) and the readers (offset-based) all follow it, so a column
 * change must touch all of them. DaoMaster calls createTable and dropTable, and greenDAO's
 * AbstractDao calls the other methods when inserting, loading and updating.
 */
package com.braravel.mloong.myteacherdemo.model.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILE_INFOS", in the form greenDAO generates.
 */
public class FileInfosDao extends AbstractDao<FileInfos, Long> {

    public static final String TABLENAME = "FILE_INFOS";

    /**
     * Properties of entity FileInfos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in column "_id"; each ordinal matches the cursor
         * offset that readEntity uses for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileSize = new Property(3, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
    }


    public FileInfosDao(DaoConfig config) {
        super(config);
    }

    public FileInfosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_INFOS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 3: fileSize
                "\"TIME\" TEXT);"); // 4: time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_INFOS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileInfos entity) {
        // Statements are reused, and a null field below binds nothing, so without clearing it
        // would keep the previous entity's value; cleared parameters go in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id; when id is null it stays unbound, so AUTOINCREMENT picks the key.
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        // fileSize is a primitive and its column is NOT NULL, so it is bound on every call.
        stmt.bindLong(4, entity.getFileSize());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileInfos entity) {
        // Same bindings as the DatabaseStatement version, but for the raw Android statement type;
        // the two must be kept in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        stmt.bindLong(4, entity.getFileSize());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0, the key is
        // read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FileInfos readEntity(Cursor cursor, int offset) {
        // getLong and getString cannot return null, so each nullable column is tested with isNull
        // first; fileSize at offset+3 is read directly because its column is NOT NULL.
        FileInfos entity = new FileInfos( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
                cursor.getLong(offset + 3), // fileSize
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileInfos entity, int offset) {
        // Same column mapping as the other readEntity, but it fills an existing object, so every
        // field of a reused instance is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileSize(cursor.getLong(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(FileInfos entity, long rowId) {
        // The new row id becomes the entity's id, so a later update or delete of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FileInfos entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileInfos entity) {
        // True once an id is set, either by a caller or by insert through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing FileInfos rows through this DAO.
        return true;
    }

}
