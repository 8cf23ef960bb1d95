/*
 * Maps Category objects to the two-column CATEGORY table for greenDAO: createTable and dropTable
 * run the DDL, bindValues fills a statement in column order, and readEntity builds objects from
 * cursor rows. With no key column, the key methods report none, so single rows have nothing to be
 * addressed by and are reached through queries or whole-table calls.
 */
package com.mivinex.app.qhmott.model.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivinex.app.qhmott.model.db.Category;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY" (no primary key).
 */
public class CategoryDao extends AbstractDao<Category, Void> {

    public static final String TABLENAME = "CATEGORY";

    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the offsets used by
         * readEntity.
         */
        public final static Property LmId = new Property(0, String.class, "lmId", false, "LM_ID");
        public final static Property Order = new Property(1, int.class, "order", false, "ORDER");
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORDER is an SQL keyword, so the quotes around column names are required here.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" +
                "\"LM_ID\" TEXT," + // 0: lmId
                "\"ORDER\" INTEGER NOT NULL );"); // 1: order
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        stmt.clearBindings();
        String lmId = entity.getLmId();
        // An unbound parameter stays NULL after clearBindings; LM_ID allows NULL, so a Category
        // without lmId is still stored.
        if (lmId != null) {
            stmt.bindString(1, lmId);
        }
        stmt.bindLong(2, entity.getOrder());
    }

    /**
     * Same binding for a raw SQLiteStatement; keep it identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        stmt.clearBindings();
        String lmId = entity.getLmId();
        if (lmId != null) {
            stmt.bindString(1, lmId);
        }
        stmt.bindLong(2, entity.getOrder());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, e.g. 0 when the cursor holds
        // only these two columns.
        return new Category(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lmId
                cursor.getInt(offset + 1) // order
        );
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setLmId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrder(cursor.getInt(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(Category entity, long rowId) {
        // No primary key
        return null;
    }

    @Override
    public Void getKey(Category entity) {
        return null;
    }

    @Override
    public boolean hasKey(Category entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
