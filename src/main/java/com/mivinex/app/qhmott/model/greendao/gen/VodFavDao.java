/*
 * Maps VodFav objects to the six-column VOD_FAV table for greenDAO, keyed by the String vod id.
 * createTable and dropTable run the DDL; the two bindValues overloads write an entity into a
 * statement by column order; readKey and the two readEntity methods read a cursor row back from a
 * given offset; getKey, hasKey and updateKeyAfterInsert tell the base DAO how the key is found.
 * The column order 0 to 5 is shared by Properties, the DDL, binding and reading, and must stay in
 * step across all of them.
 */
package com.mivinex.app.qhmott.model.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivinex.app.qhmott.model.db.VodFav;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOD_FAV", keyed by the vod id.
 */
public class VodFavDao extends AbstractDao<VodFav, String> {

    public static final String TABLENAME = "VOD_FAV";

    public static class Properties {
        /**
         * true marks the primary key; Properties build queries, e.g.
         * queryBuilder().where(Properties.Id.eq(id)).
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PosterUrl = new Property(2, String.class, "posterUrl", false, "POSTER_URL");
        public final static Property PlayPosition = new Property(3, int.class, "playPosition", false, "PLAY_POSITION");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property Series = new Property(5, int.class, "series", false, "SERIES");
    }

    public VodFavDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The database rejects a favourite with a null id because of PRIMARY KEY NOT NULL; the int
        // columns can be NOT NULL since primitives always carry a value.
        db.execSQL("CREATE TABLE " + constraint + "\"VOD_FAV\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"POSTER_URL\" TEXT," + // 2: posterUrl
                "\"PLAY_POSITION\" INTEGER NOT NULL ," + // 3: playPosition
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"SERIES\" INTEGER NOT NULL );"); // 5: series
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_FAV\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VodFav entity) {
        stmt.clearBindings();
        String id = entity.getId();
        // Bind positions are 1-based while Property ordinals are 0-based: column 0 (ID) binds at
        // 1, column 5 (SERIES) at 6.
        if (id != null) {
            stmt.bindString(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String posterUrl = entity.getPosterUrl();
        // Null strings stay unbound and are stored as NULL, which NAME and POSTER_URL allow.
        if (posterUrl != null) {
            stmt.bindString(3, posterUrl);
        }
        stmt.bindLong(4, entity.getPlayPosition());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getSeries());
    }

    /**
     * Mirror of the overload above for a raw SQLiteStatement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VodFav entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String posterUrl = entity.getPosterUrl();
        if (posterUrl != null) {
            stmt.bindString(3, posterUrl);
        }
        stmt.bindLong(4, entity.getPlayPosition());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getSeries());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base DAO can look in its identity scope for a cached
        // object before building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public VodFav readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; e.g. with offset 2, name comes from cursor
        // column 3.
        return new VodFav(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // posterUrl
                cursor.getInt(offset + 3), // playPosition
                cursor.getInt(offset + 4), // duration
                cursor.getInt(offset + 5) // series
        );
    }

    @Override
    public void readEntity(Cursor cursor, VodFav entity, int offset) {
        // Refills an existing object in place, as when a cached entity is refreshed from its row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosterUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlayPosition(cursor.getInt(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setSeries(cursor.getInt(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(VodFav entity, long rowId) {
        // Returns the id already on the entity instead of the SQLite row id, because the key is
        // the text vod id.
        return entity.getId();
    }

    @Override
    public String getKey(VodFav entity) {
        // Null-safe for a null entity, unlike hasKey, which would throw NullPointerException.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VodFav entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true: rows can be updated in place by id.
        return true;
    }
}
