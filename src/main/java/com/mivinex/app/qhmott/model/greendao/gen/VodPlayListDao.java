/*
 * Maps VodPlayList objects to rows of the VOD_PLAY_LIST SQLite table for greenDAO. Several things
 * describe the same six columns: the Properties ordinals, the column order in createTable, the
 * 1-based bind positions in both bindValues overloads, and the 0-based cursor offsets in readKey
 * and both readEntity forms. A column that is added or moved must change in all of them together.
 * The _id column is an INTEGER PRIMARY KEY, so SQLite fills it on insert when the entity has no
 * id, and updateKeyAfterInsert writes that value back into the entity.
 */
package com.mivinex.app.qhmott.model.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivinex.app.qhmott.model.db.VodPlayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOD_PLAY_LIST", keyed by a row id set on insert.
 */
public class VodPlayListDao extends AbstractDao<VodPlayList, Long> {

    public static final String TABLENAME = "VOD_PLAY_LIST";

    /**
     * Ordinals match the cursor offsets used in readEntity; only Id is flagged as the primary key,
     * and it is stored in the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlayUrl = new Property(1, String.class, "playUrl", false, "PLAY_URL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property PosterUrl = new Property(3, String.class, "posterUrl", false, "POSTER_URL");
        public final static Property PlayPosition = new Property(4, int.class, "playPosition", false, "PLAY_POSITION");
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
    }

    public VodPlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
     * against a database that already has the table. The two int fields map to NOT NULL columns.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOD_PLAY_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLAY_URL\" TEXT," + // 1: playUrl
                "\"NAME\" TEXT," + // 2: name
                "\"POSTER_URL\" TEXT," + // 3: posterUrl
                "\"PLAY_POSITION\" INTEGER NOT NULL ," + // 4: playPosition
                "\"DURATION\" INTEGER NOT NULL );"); // 5: duration
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_PLAY_LIST\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VodPlayList entity) {
        // The statement object is reused between entities, and a null field below is simply left
        // unbound. Without this clear, that parameter would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite choose the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(2, playUrl);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String posterUrl = entity.getPosterUrl();
        if (posterUrl != null) {
            stmt.bindString(4, posterUrl);
        }
        stmt.bindLong(5, entity.getPlayPosition());
        stmt.bindLong(6, entity.getDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VodPlayList entity) {
        // Same binding as the DatabaseStatement overload above, but for a raw Android statement;
        // the two must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(2, playUrl);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String posterUrl = entity.getPosterUrl();
        if (posterUrl != null) {
            stmt.bindString(4, posterUrl);
        }
        stmt.bindLong(5, entity.getPlayPosition());
        stmt.bindLong(6, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits at
        // offset + 0; a NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VodPlayList readEntity(Cursor cursor, int offset) {
        // Builds a new entity. NULL id and text columns become null, while the two int columns are
        // read directly because the schema forbids NULL there.
        return new VodPlayList(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playUrl
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // posterUrl
                cursor.getInt(offset + 4), // playPosition
                cursor.getInt(offset + 5) // duration
        );
    }

    @Override
    public void readEntity(Cursor cursor, VodPlayList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosterUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlayPosition(cursor.getInt(offset + 4));
        entity.setDuration(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(VodPlayList entity, long rowId) {
        // rowId is the value SQLite assigned, and storing it lets later updates or deletes find
        // the same row. For example, an insert that lands in row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VodPlayList entity) {
        // Accepts a null entity and returns null, whereas hasKey expects a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VodPlayList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
